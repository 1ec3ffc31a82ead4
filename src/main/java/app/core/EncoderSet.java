/*
 * The character set encoders a QR text may use in byte mode, in order of preference, and the
 * index of the one the caller asked for first (-1 when there is none).
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;

public final class EncoderSet {
    public final CharsetEncoder[] encoders;
    public final int priorityIndex;

    public EncoderSet(CharsetEncoder[] encoders, int priorityIndex) {
        this.encoders = encoders;
        this.priorityIndex = priorityIndex;
    }

    /** The bytes of text in the encoder at index; text must be encodable there. */
    public byte[] encode(String text, int index) {
        try {
            ByteBuffer buffer = this.encoders[index].charset().newEncoder().encode(CharBuffer.wrap(text));
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
