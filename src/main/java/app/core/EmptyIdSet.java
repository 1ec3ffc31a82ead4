/*
 * The empty set of changed table ids that a failed invalidation read hands on.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class EmptyIdSet {
    public static final Set INSTANCE = Collections.emptySet();
}
