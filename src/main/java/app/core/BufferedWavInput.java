/*
 * An extractor input over bytes held in memory. Reads and skips move the read position; peeks look
 * ahead from the peek position, which a reset brings back to the read position. Running out of
 * bytes answers false or -1 where the caller allows the input to end, and throws EOFException
 * (unchecked, as UncheckedIOException) otherwise.
 */
package app.core;

import java.io.EOFException;
import java.io.UncheckedIOException;

public final class BufferedWavInput implements WavInput {
    public final byte[] data;
    public int position;
    public int peekPosition;

    public BufferedWavInput(byte[] data) {
        this.data = data;
    }

    private boolean check(int from, int length, boolean allowEndOfInput) {
        if (from + length <= data.length) {
            return true;
        }
        if (allowEndOfInput && from >= data.length) {
            return false;
        }
        throw new UncheckedIOException(new EOFException());
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!check(position, length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, position, target, offset, length);
        position += length;
        peekPosition = position;
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFully(target, offset, length, false);
    }

    @Override
    public int skip(int length) {
        int left = data.length - position;
        if (left <= 0) {
            return -1;
        }
        int skipped = Math.min(left, length);
        position += skipped;
        peekPosition = position;
        return skipped;
    }

    @Override
    public void skipFully(int length) {
        check(position, length, false);
        position += length;
        peekPosition = position;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!check(peekPosition, length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
        return true;
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        if (!check(peekPosition, length, allowEndOfInput)) {
            return false;
        }
        peekPosition += length;
        return true;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = position;
    }

    @Override
    public long getPeekPosition() {
        return peekPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return data.length;
    }
}
