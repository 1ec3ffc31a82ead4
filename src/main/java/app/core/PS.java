/*
 * The checks that compiled Kotlin code makes: an unset lateinit property (loo), a value that must
 * not be null (lI, requireNonNull), equality that allows nulls (ll, equalsNullSafe), and joining
 * two coroutine contexts (lo).
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class PS {
    private PS() {
    }

    /** Throws for a lateinit property that is read before it was set. */
    public static void loo(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void lI(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean ll(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The context of first with the elements of second added, second's winning on a clash. */
    public static CoroutineContext lo(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
