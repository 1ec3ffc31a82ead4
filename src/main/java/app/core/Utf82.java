/*
 * UTF-8 helpers: a static encoder chosen when the class loads, a byte-length count for Strings
 * that rejects unpaired surrogates, and routines that pack the trailing bytes of an incomplete
 * multi-byte sequence into one int, or return -1.
 */
package app.core;

public abstract class Utf82 {
    public static final AppUtils4 utf8Encoder;

    static {
        AppUtils4 encoderImpl;
        // Encoder variant 1 is used only when both memory access features are supported and the
        // platform is not Android; otherwise variant 0 is used.
        if (MemoryUtil.arrayAccessSupported && MemoryUtil.bufferAccessSupported && !PlatformInfo.isAndroid()) {
            encoderImpl = new EncoderImpl(1);
        } else {
            encoderImpl = new EncoderImpl(0);
        }
        utf8Encoder = encoderImpl;
    }

    public static int encodedLength(String str) {
        int i = 0;
        int length = str.length();
        // The leading ASCII run needs no extra bytes, because utf8Length starts at one byte per
        // char.
        while (i < length && str.charAt(i) < 128) {
            i++;
        }
        int utf8Length = length;
        while (true) {
            if (i >= length) {
                break;
            }
            char c = str.charAt(i);
            // Chars below 2048 add at most one byte. The first char at or above 2048 hands all
            // remaining chars to the inner loop.
            if (c < 2048) {
                // adds one byte for every char above 0x7F
                utf8Length += (127 - c) >>> 31;
                i++;
            } else {
                int end = str.length();
                int extra = 0;
                while (i < end) {
                    char ch = str.charAt(i);
                    if (ch < 2048) {
                        extra += (127 - ch) >>> 31;
                    } else {
                        // A char at or above 2048 adds two bytes, making three. For a valid
                        // surrogate pair, the low surrogate is skipped, so the pair totals four
                        // bytes. For example, "é€" gives 2 + 1 + 2 = 5.
                        extra += 2;
                        if (55296 <= ch && ch < 57344) {
                            // A code point below 65536 at a surrogate position means the surrogate
                            // is unpaired, so the method throws with the index and the string end.
                            if (Character.codePointAt(str, i) < 65536) {
                                throw new UnpairedSurrogateException3(i, end);
                            }
                            i++;
                        }
                    }
                    i++;
                }
                utf8Length += extra;
            }
        }
        // If the sum wrapped past the int range it ends up below length; the message adds 2^32 to
        // report the true size.
        if (((long) utf8Length) < ((long) length)) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (((long) utf8Length) + 4294967296L));
        }
        return utf8Length;
    }

    public static int incompleteSequence(byte[] bytes, int index, int limit) {
        byte b = bytes[index - 1];
        // remaining counts the bytes from index up to limit. Zero returns the preceding byte, or
        // -1 if that byte is above -12; one or two pack the bytes; more than two throw
        // AssertionError.
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    return incompleteThreeBytes(b, bytes[index], bytes[index + 1]);
                }
                throw new AssertionError();
            } else {
                return incompleteTwoBytes(b, bytes[index]);
            }
        } else if (b <= -12) {
            return b;
        } else {
            return -1;
        }
    }

    public static int incompleteThreeBytes(int first, int second, int third) {
        if (first <= -12 && second <= -65 && third <= -65) {
            // The bytes are combined by XOR with shifts of 0, 8 and 16; if any byte check fails,
            // the result is -1.
            return first ^ (second << 8) ^ (third << 16);
        }
        return -1;
    }

    public static int incompleteTwoBytes(int first, int second) {
        if (first <= -12 && second <= -65) {
            return first ^ (second << 8);
        }
        return -1;
    }
}
