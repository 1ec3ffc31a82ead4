/*
 * Kotlin's startsWith and endsWith for strings, with the ignore-case switch, under the short name
 * the launcher calls them by.
 */
package app.core;

import kotlin.text.StringsKt;

public final class Ft0 {
    public static boolean nil(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean lid(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
