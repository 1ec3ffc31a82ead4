/*
 * Small helpers of the HTTP client configuration.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Util {
    private Util() {
    }

    /** An unmodifiable list of a copy of the given elements. */
    @SafeVarargs
    public static <T> List<T> immutableList(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
