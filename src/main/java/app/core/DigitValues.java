/*
 * The value of each ASCII character as a digit of radix up to 36: '0'-'9' are 0-9, 'A'-'Z' and
 * 'a'-'z' are 10-35, every other character is -1.
 */
package app.core;

import java.util.Arrays;

public final class DigitValues {
    public static final byte[] TABLE = new byte[128];

    static {
        Arrays.fill(TABLE, (byte) -1);
        for (int i = 0; i < 10; i++) {
            TABLE['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            TABLE['A' + i] = (byte) (10 + i);
            TABLE['a' + i] = (byte) (10 + i);
        }
    }

    private DigitValues() {
    }
}
