/*
 * The input an extractor reads media from: reads and skips move the read position, peeks look
 * ahead from the peek position without moving it, and a reset brings the peek position back to
 * the read position. A method with allowEndOfInput answers false when the input ends before the
 * first byte instead of throwing; the length is -1 when unknown.
 */
package app.core;

import java.io.IOException;

public interface WavInput {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;

    int skip(int length) throws IOException;

    void skipFully(int length) throws IOException;

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    long getLength();
}
