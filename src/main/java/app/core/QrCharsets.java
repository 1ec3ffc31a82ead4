/*
 * The QR code character sets: alphanumericTable gives each ASCII char below 96 its value in
 * alphanumeric mode (0-9, then A-Z as 10-35, then space $ % * + - . / : as 36-44), or -1 when the
 * mode cannot hold it; isKanji tells whether text is one or more Shift_JIS double-byte chars of the
 * ranges that Kanji mode takes (lead byte 0x81-0x9F or 0xE0-0xEB).
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class QrCharsets {
    public static final int[] alphanumericTable = buildTable();

    private QrCharsets() {
    }

    private static int[] buildTable() {
        int[] table = new int[96];
        Arrays.fill(table, -1);
        for (char c = '0'; c <= '9'; c++) {
            table[c] = c - '0';
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            table[c] = c - 'A' + 10;
        }
        String symbols = " $%*+-./:";
        for (int i = 0; i < symbols.length(); i++) {
            table[symbols.charAt(i)] = 36 + i;
        }
        return table;
    }

    public static boolean isKanji(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes(Charset.forName("Shift_JIS"));
        } catch (RuntimeException e) {
            return false;
        }
        int length = bytes.length;
        if (length == 0 || length % 2 != 0) {
            return false;
        }
        for (int i = 0; i < length; i += 2) {
            int lead = bytes[i] & 255;
            if ((lead < 0x81 || lead > 0x9F) && (lead < 0xE0 || lead > 0xEB)) {
                return false;
            }
        }
        return true;
    }
}
