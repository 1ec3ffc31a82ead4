/*
 * The UTF-8 processor that Utf82 picks when it loads: kind 1 where raw memory access could be used
 * off Android, kind 0 everywhere else; both encode and check byte by byte. The future and font
 * members of the base class belong to its other implementations and are not served here.
 */
package app.core;

import android.graphics.Typeface;

public final class EncoderImpl extends AppUtils4 {
    public final int kind;

    public EncoderImpl(int kind) {
        this.kind = kind;
    }

    /**
     * Writes text as UTF-8 into out from offset, within length bytes, and returns the position
     * after the last byte written. An unpaired surrogate throws IllegalArgumentException, and too
     * little room throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int encodeUtf8(String text, byte[] out, int offset, int length) {
        int textLength = text.length();
        int j = offset;
        int limit = offset + length;
        for (int i = 0; i < textLength; i++) {
            char c = text.charAt(i);
            if (c < 0x80 && j < limit) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= limit - 2) {
                out[j++] = (byte) (0xC0 | (c >>> 6));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) && j <= limit - 3) {
                out[j++] = (byte) (0xE0 | (c >>> 12));
                out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if (j <= limit - 4) {
                // A surrogate pair becomes one four-byte code point.
                if (i + 1 == textLength || !Character.isSurrogatePair(c, text.charAt(i + 1))) {
                    throw new IllegalArgumentException("Unpaired surrogate at index " + i + " of " + textLength);
                }
                int codePoint = Character.toCodePoint(c, text.charAt(++i));
                out[j++] = (byte) (0xF0 | (codePoint >>> 18));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & codePoint));
            } else {
                if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE
                        && (i + 1 == textLength || !Character.isSurrogatePair(c, text.charAt(i + 1)))) {
                    throw new IllegalArgumentException("Unpaired surrogate at index " + i + " of " + textLength);
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + j);
            }
        }
        return j;
    }

    /**
     * Checks bytes[index..limit) as UTF-8: 0 when every sequence is whole and valid, -1 when one
     * is malformed, otherwise the packed state of the sequence cut off at limit.
     */
    @Override
    public int checkUtf8(byte[] bytes, int index, int limit) {
        while (index < limit) {
            int byte1 = bytes[index++];
            if (byte1 >= 0) {
                continue;
            }
            if (byte1 < -32) {
                // Two bytes; C0 and C1 would be overlong.
                if (index >= limit) {
                    return byte1;
                }
                if (byte1 < -62 || bytes[index++] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // Three bytes; rejects overlong forms and surrogates.
                if (index >= limit - 1) {
                    return Utf82.incompleteSequence(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                if (byte2 > -65 || (byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96) || bytes[index++] > -65) {
                    return -1;
                }
            } else {
                // Four bytes; rejects overlong forms and code points past U+10FFFF.
                if (index >= limit - 2) {
                    return Utf82.incompleteSequence(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0 || bytes[index++] > -65 || bytes[index++] > -65) {
                    return -1;
                }
            }
        }
        return 0;
    }

    @Override
    public boolean compareAndSetWaiters(TaskState future, LazyThreadHolder expect, LazyThreadHolder update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean synchronous) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean compareAndSetValue(TaskState future, Object expect, Object update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CallbackNode takeListeners(TaskState future) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LazyThreadHolder takeWaiters(TaskState future) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putNext(LazyThreadHolder waiter, LazyThreadHolder next) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean compareAndSetListeners(TaskState future, CallbackNode expect, CallbackNode update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putThread(LazyThreadHolder waiter, Thread thread) {
        throw new UnsupportedOperationException();
    }
}
