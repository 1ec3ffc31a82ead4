/*
 * Small text helpers: the bundle keys of numbered fields (each number in radix 36, as media3's
 * Util.intToStringMaxRadix writes them) and a text without its first characters.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class Texts {
    private Texts() {
    }

    public static String[] keysOf(int... fields) {
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            keys[i] = Util.intToStringMaxRadix(fields[i]);
        }
        return keys;
    }

    /** The text without its first count characters; a shorter text gives "". */
    public static String dropFirst(int count, String text) {
        return text.substring(Math.min(count, text.length()));
    }
}
