/*
 * Character sets of the QR code modes: alphanumericTable gives each char below '`' its value in
 * alphanumeric mode (0-9, A-Z, then space $ % * + - . / :) or -1 when the mode can't hold it, and
 * isKanji tells whether a text is made only of double-byte Shift_JIS kanji.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;

public final class QrCharsets {
    public static final int[] alphanumericTable = new int[96];

    static {
        Arrays.fill(alphanumericTable, -1);
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        for (int i = 0; i < chars.length(); i++) {
            alphanumericTable[chars.charAt(i)] = i;
        }
    }

    private QrCharsets() {
    }

    public static boolean isKanji(String text) {
        Charset shiftJis;
        try {
            shiftJis = Charset.forName("Shift_JIS");
        } catch (UnsupportedCharsetException e) {
            return false;
        }
        byte[] bytes = text.getBytes(shiftJis);
        if (bytes.length == 0 || bytes.length % 2 != 0) {
            return false;
        }
        for (int i = 0; i < bytes.length; i += 2) {
            int first = bytes[i] & 0xFF;
            // Kanji mode covers the Shift_JIS lead bytes 0x81-0x9F and 0xE0-0xEB.
            if ((first < 0x81 || first > 0x9F) && (first < 0xE0 || first > 0xEB)) {
                return false;
            }
        }
        return true;
    }
}
