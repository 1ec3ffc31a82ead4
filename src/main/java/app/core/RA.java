/*
 * Holds lo, the shared empty map (EmptyMap.INSTANCE) that maps start from, as QA holds the empty
 * list.
 */
package app.core;

import java.util.Map;

public final class RA {
    public static final Map lo = EmptyMap.INSTANCE;
}
