/*
 * Small text helpers of the player's bundle keys and the launcher's ids: keysOf gives the short
 * bundle keys of field numbers (radix-36 text, as media3 writes them), dropFirst cuts the first n
 * characters of a text.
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

    public static String dropFirst(int count, String text) {
        return text.substring(Math.min(Math.max(count, 0), text.length()));
    }
}
