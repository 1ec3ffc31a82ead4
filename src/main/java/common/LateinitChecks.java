/*
 * Fails a read of a late-initialised property that was never set.
 */
package common;

import kotlin.UninitializedPropertyAccessException;

public final class LateinitChecks {
    private LateinitChecks() {
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
