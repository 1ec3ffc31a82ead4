/*
 * The shared empty, unmodifiable set.
 */
package core;

import java.util.Collections;
import java.util.Set;

public final class EmptyValues {
    public static final Set INSTANCE = Collections.emptySet();

    private EmptyValues() {
    }
}
