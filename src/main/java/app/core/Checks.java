/*
 * Argument, state and thread checks. Each throws on a failed check: NullPointerException for a
 * missing value, IllegalArgumentException for an empty string, IllegalStateException for a bad
 * state or the main thread, and UnknownStateException for a lateinit property read before it was
 * set. The null-safe equality and the lateinit and null checks share AppHelpers2's code.
 */
package app.core;

import android.text.TextUtils;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return AppHelpers2.areEqual(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return AppHelpers2.areEqual(first, second);
    }

    public static void throwUninitialized(String name) {
        AppHelpers2.throwUninitialized(name);
    }

    public static void uninitialized(String name) {
        AppHelpers2.throwUninitialized(name);
    }

    public static void requireNonNull(Object value) {
        AppHelpers2.requireNonNull(value);
    }

    public static void notNull(Object value) {
        AppHelpers2.requireNonNull(value);
    }

    public static void notNullParam(String name, Object value) {
        AppHelpers2.requireNonNullWithMessage(name, value);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullWithMessage(String message, T value) {
        return checkNotNull(message, value);
    }

    public static <T> T notNullWithMessage(String message, T value) {
        return checkNotNull(message, value);
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkStateNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    public static void checkNotOnMainThread(String message) {
        CommonUtils2.checkNotOnMainThread(message);
    }
}
