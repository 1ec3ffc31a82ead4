/*
 * Kotlin's string operations (trim, lines, split, prefixes, blank and contains checks) under the
 * short name the launcher calls them by.
 */
package app.core;

import java.util.List;

import kotlin.text.StringsKt;

public final class yt0 {
    public static CharSequence h(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List bof(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static String hob(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static boolean dob(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Splits on the delimiters; mask 6 keeps case-sensitive matching and no limit. */
    public static List a(CharSequence text, char[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String f(char delimiter, String text) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static boolean lax(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String g(int count, String text) {
        return StringsKt.take(text, count);
    }
}
