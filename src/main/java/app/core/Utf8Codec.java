/*
 * Encodes strings into UTF-8 bytes and decodes UTF-8 bytes back into strings, with the variant
 * field choosing between two implementations of each. Encoding copies an ASCII prefix first, then
 * falls into a general loop that emits one to four bytes per code point. That loop throws when
 * room runs out or a surrogate is unpaired. Decoding checks every sequence and throws
 * ErrorBase.invalidUtf8 on malformed input rather than substituting characters.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Utf8Codec extends ProfileInstallUtils {
    // 0 selects the array based codec, any other value the unsafe memory based one
    public final int variant;

    public Utf8Codec(int variant) {
        this.variant = variant;
    }

    public final int writeBytes(String str, byte[] bytes, int offset, int length) {
        switch (this.variant) {
            case 0: {
                int charCount = str.length();
                int limit = offset + length;
                int index = 0;
                // ASCII prefix is copied byte by byte
                while (index < charCount && offset + index < limit && str.charAt(index) < 128) {
                    bytes[offset + index] = (byte) str.charAt(index);
                    index++;
                }
                // After the prefix, position is offset plus the number of ASCII chars copied; if
                // the whole string was ASCII the general loop is skipped.
                int position = offset + index;
                if (index != charCount) {
                    for (; index < charCount; index++) {
                        char c = str.charAt(index);
                        if (c < 128 && position < limit) {
                            bytes[position] = (byte) c;
                            position++;
                        } else if (c < 2048 && position <= limit - 2) {
                            int next = position + 1;
                            // Two-byte form: the byte cast keeps only the low 8 bits, so 960
                            // contributes the 0xC0 lead bits; U+00E9 (233) gives 233>>>6=3,
                            // 3|960=963 stored as 0xC3, then 233&63=41, 41|128=169 stored as 0xA9.
                            bytes[position] = (byte) ((c >>> 6) | 960);
                            bytes[next] = (byte) ((c & 63) | 128);
                            position += 2;
                        } else if ((c >= 55296 && 57343 >= c) || position > limit - 3) {
                            // A pair needs four bytes; with that room, a valid high/low pair is
                            // encoded as one code point and index skips past the low half,
                            // otherwise UnpairedSurrogateException is thrown.
                            if (position <= limit - 4) {
                                int lowIndex = index + 1;
                                if (lowIndex != str.length()) {
                                    char low = str.charAt(lowIndex);
                                    if (Character.isSurrogatePair(c, low)) {
                                        int codePoint = Character.toCodePoint(c, low);
                                        bytes[position] = (byte) ((codePoint >>> 18) | 240);
                                        bytes[position + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                                        int last = position + 3;
                                        bytes[position + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                                        bytes[last] = (byte) ((codePoint & 63) | 128);
                                        position += 4;
                                        index = lowIndex;
                                        continue;
                                    }
                                    index = lowIndex;
                                }
                                throw new UnpairedSurrogateException(index - 1, charCount);
                            }
                            // With less than four bytes left, a lone surrogate still reports as
                            // unpaired; any other char here means the buffer is full, e.g. an
                            // ASCII char at position == limit fails the first two tests and
                            // reaches this ArrayIndexOutOfBoundsException.
                            if (55296 <= c && c <= 57343 && (index + 1 == str.length() || !Character.isSurrogatePair(c, str.charAt(index + 1)))) {
                                throw new UnpairedSurrogateException(index, charCount);
                            }
                            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                        } else {
                            // Three-byte form for the rest of the BMP, where 480 leaves 0xE0 after
                            // the byte cast; U+20AC gives 0xE2, 0x82, 0xAC.
                            bytes[position] = (byte) ((c >>> 12) | 480);
                            int last = position + 2;
                            bytes[position + 1] = (byte) (((c >>> 6) & 63) | 128);
                            position += 3;
                            bytes[last] = (byte) ((c & 63) | 128);
                        }
                    }
                }
                return position;
            }
            default: {
                // Same encoding rules as variant 0, but positions are longs and every byte goes
                // through MemoryUtil.putByte.
                long position = offset;
                long limit = length + position;
                int charCount = str.length();
                // Each char needs at least one byte, so a string with more chars than length can
                // never fit and is rejected before any write; together with offset+length staying
                // within the array, this lets the ASCII loop below skip its limit test.
                if (charCount > length || bytes.length - length < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + str.charAt(charCount - 1) + " at index " + (offset + length));
                }
                int index = 0;
                while (index < charCount) {
                    char c = str.charAt(index);
                    if (c >= 128) {
                        break;
                    }
                    MemoryUtil.putByte(bytes, position, (byte) c);
                    index++;
                    position = 1 + position;
                }
                if (index != charCount) {
                    for (; index < charCount; index++) {
                        char c = str.charAt(index);
                        if (c < 128 && position < limit) {
                            MemoryUtil.putByte(bytes, position, (byte) c);
                            position = 1 + position;
                        } else if (c < 2048 && position <= limit - 2) {
                            MemoryUtil.putByte(bytes, position, (byte) ((c >>> 6) | 960));
                            MemoryUtil.putByte(bytes, 1 + position, (byte) ((c & 63) | 128));
                            position += 2;
                        } else if ((c >= 55296 && 57343 >= c) || position > limit - 3) {
                            if (position <= limit - 4) {
                                int lowIndex = index + 1;
                                if (lowIndex != charCount) {
                                    char low = str.charAt(lowIndex);
                                    if (Character.isSurrogatePair(c, low)) {
                                        int codePoint = Character.toCodePoint(c, low);
                                        MemoryUtil.putByte(bytes, position, (byte) ((codePoint >>> 18) | 240));
                                        MemoryUtil.putByte(bytes, 1 + position, (byte) (((codePoint >>> 12) & 63) | 128));
                                        MemoryUtil.putByte(bytes, 2 + position, (byte) (((codePoint >>> 6) & 63) | 128));
                                        MemoryUtil.putByte(bytes, position + 3, (byte) ((codePoint & 63) | 128));
                                        position += 4;
                                        index = lowIndex;
                                        continue;
                                    }
                                    index = lowIndex;
                                }
                                throw new UnpairedSurrogateException(index - 1, charCount);
                            }
                            if (55296 <= c && c <= 57343 && (index + 1 == charCount || !Character.isSurrogatePair(c, str.charAt(index + 1)))) {
                                throw new UnpairedSurrogateException(index, charCount);
                            }
                            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                        } else {
                            MemoryUtil.putByte(bytes, position, (byte) ((c >>> 12) | 480));
                            MemoryUtil.putByte(bytes, 1 + position, (byte) (((c >>> 6) & 63) | 128));
                            MemoryUtil.putByte(bytes, 2 + position, (byte) ((c & 63) | 128));
                            position += 3;
                        }
                    }
                }
                // The value is at most offset+length, which the entry check keeps within the array
                // length, so the narrowing fits.
                return (int) position;
            }
        }
    }

    public final String decodeText(byte[] bytes, int offset, int size) throws ErrorBase {
        switch (this.variant) {
            case 0: {
                // ORing the three values sets the sign bit if any one is negative, so a single
                // test rejects a negative offset, a negative size or a range past the end; length
                // 10, offset 4, size 7 gives 10-4-7=-1 and throws.
                if ((offset | size | (bytes.length - offset) - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(offset), Integer.valueOf(size)));
                }
                int end = size + offset;
                // UTF-8 never yields more UTF-16 chars than it has bytes (four bytes give two
                // chars), so size chars is always enough room.
                char[] chars = new char[size];
                int count = 0;
                // Copies leading ASCII; the first byte with its high bit set, which is negative as
                // a signed byte, hands over to the general loop.
                while (offset < end) {
                    byte b = bytes[offset];
                    if (b < 0) {
                        break;
                    }
                    offset++;
                    chars[count] = (char) b;
                    count++;
                }
                while (offset < end) {
                    int next = offset + 1;
                    byte first = bytes[offset];
                    if (first >= 0) {
                        int nextCount = count + 1;
                        chars[count] = (char) first;
                        // Once one ASCII byte is seen, the rest of that ASCII run is copied in
                        // this inner loop.
                        while (next < end) {
                            byte b = bytes[next];
                            if (b < 0) {
                                break;
                            }
                            next++;
                            chars[nextCount] = (char) b;
                            nextCount++;
                        }
                        count = nextCount;
                        offset = next;
                    } else if (first < -32) {
                        if (next >= end) {
                            throw ErrorBase.invalidUtf8();
                        }
                        offset += 2;
                        byte second = bytes[next];
                        int nextCount = count + 1;
                        if (first < -62 || BoundsChecks.isNotTrailingByte(second)) {
                            throw ErrorBase.invalidUtf8();
                        }
                        chars[count] = (char) ((second & 63) | ((first & 31) << 6));
                        count = nextCount;
                    } else if (first < -16) {
                        if (next >= end - 1) {
                            throw ErrorBase.invalidUtf8();
                        }
                        byte second = bytes[next];
                        offset += 3;
                        byte third = bytes[next + 1];
                        int nextCount = count + 1;
                        if (BoundsChecks.isNotTrailingByte(second) || ((first == -32 && second < -96) || (first == -19 && second >= -96) || BoundsChecks.isNotTrailingByte(third))) {
                            throw ErrorBase.invalidUtf8();
                        }
                        chars[count] = (char) ((third & 63) | ((second & 63) << 6) | ((first & 15) << 12));
                        count = nextCount;
                    } else {
                        if (next >= end - 2) {
                            throw ErrorBase.invalidUtf8();
                        }
                        byte second = bytes[next];
                        int fourthIndex = next + 2;
                        byte third = bytes[next + 1];
                        offset += 4;
                        byte fourth = bytes[fourthIndex];
                        int lowSlot = count + 1;
                        // The shift packs two range checks: first<<28 wraps so 0xF0 gives 0 and
                        // 0xF4 gives 2^30, and adding second+112 then shifting by 30 is 0 only for
                        // allowed pairs; F0 80 gives (0-16)>>30=-1 and F4 90 gives (2^30+0)>>30=1,
                        // both rejected.
                        if (BoundsChecks.isNotTrailingByte(second) || (((second + 112) + (first << 28)) >> 30) != 0 || BoundsChecks.isNotTrailingByte(third) || BoundsChecks.isNotTrailingByte(fourth)) {
                            throw ErrorBase.invalidUtf8();
                        }
                        int codePoint = (fourth & 63) | ((third & 63) << 6) | ((second & 63) << 12) | ((first & 7) << 18);
                        // split into a high and a low surrogate
                        chars[count] = (char) ((codePoint >>> 10) + 55232);
                        // 55232 is 0xD800 minus 64, which removes the 0x10000 offset from the high
                        // half; U+1F600 gives 125+55232=0xD83D and 512+56320=0xDE00.
                        chars[lowSlot] = (char) ((codePoint & 1023) + 56320);
                        count += 2;
                    }
                }
                return new String(chars, 0, count);
            }
            default: {
                // This String constructor substitutes U+FFFD (65533) for malformed input instead
                // of failing, so a result without that char was valid.
                String str = new String(bytes, offset, size, StandardCharsets.UTF_8);
                // When U+FFFD does appear, re-encoding and comparing with the source bytes tells a
                // genuine encoded U+FFFD apart from a substitution.
                if (str.indexOf(65533) < 0 || Arrays.equals(str.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(bytes, offset, size + offset))) {
                    return str;
                }
                throw ErrorBase.invalidUtf8();
            }
        }
    }
}
