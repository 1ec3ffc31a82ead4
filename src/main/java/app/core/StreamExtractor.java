/*
 * Reads MPEG transport streams through the player library's TsExtractor, made with the given mode,
 * flags, subtitle parsers, timestamp shifter and stream readers. The input is read through
 * WavInput; this engine's MediaOutput takes no tracks, so the demuxed samples are dropped, as the
 * other extractors of the engine do. A seek that TsExtractor asks for is handed back in the
 * position with result 1.
 */
package app.core;

import androidx.media3.common.C;
import androidx.media3.extractor.DummyExtractorOutput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.ts.TsExtractor;

import java.io.EOFException;
import java.io.IOException;

public final class StreamExtractor implements Extractor {
    /** The bytes TsExtractor searches for timestamps when it works out the duration. */
    public static final int TIMESTAMP_SEARCH_BYTES = 600 * 188;

    public final TsExtractor extractor;
    public MediaOutput output;

    public StreamExtractor(int mode, int flags, ParserFactory parserFactory, TimestampShifter shifter,
            StreamReaderFactory readerFactory) {
        this.extractor = new TsExtractor(mode, flags, parserFactory, shifter.adjuster, readerFactory.factory,
                TIMESTAMP_SEARCH_BYTES);
    }

    @Override
    public boolean sniff(WavInput input) {
        try {
            return extractor.sniff(new InputAdapter(input));
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void setOutput(MediaOutput output) {
        this.output = output;
        extractor.init(new DummyExtractorOutput());
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public int read(WavInput input, MemoryInfo position) throws IOException {
        PositionHolder seekPosition = new PositionHolder();
        int result = extractor.read(new InputAdapter(input), seekPosition);
        if (result == androidx.media3.extractor.Extractor.RESULT_SEEK) {
            position.value = seekPosition.position;
        }
        return result;
    }

    /** Reads a WavInput as the player library's ExtractorInput. */
    public static final class InputAdapter implements ExtractorInput {
        public final WavInput input;

        public InputAdapter(WavInput input) {
            this.input = input;
        }

        /** Reads what is there, up to length bytes, one at a time: -1 at the end of the input. */
        @Override
        public int read(byte[] target, int offset, int length) throws IOException {
            int count = 0;
            while (count < length && input.readFully(target, offset + count, 1, true)) {
                count++;
            }
            return count == 0 && length > 0 ? C.RESULT_END_OF_INPUT : count;
        }

        @Override
        public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            return input.readFully(target, offset, length, allowEndOfInput);
        }

        @Override
        public void readFully(byte[] target, int offset, int length) throws IOException {
            input.readFully(target, offset, length);
        }

        @Override
        public int skip(int length) throws IOException {
            return input.skip(length);
        }

        @Override
        public boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
            int skipped = 0;
            while (skipped < length) {
                int step = input.skip(length - skipped);
                if (step == C.RESULT_END_OF_INPUT) {
                    if (allowEndOfInput && skipped == 0) {
                        return false;
                    }
                    throw new EOFException();
                }
                skipped += step;
            }
            return true;
        }

        @Override
        public void skipFully(int length) throws IOException {
            input.skipFully(length);
        }

        /** Peeks what is there, up to length bytes, one at a time: -1 at the end of the input. */
        @Override
        public int peek(byte[] target, int offset, int length) throws IOException {
            int count = 0;
            while (count < length && input.peekFully(target, offset + count, 1, true)) {
                count++;
            }
            return count == 0 && length > 0 ? C.RESULT_END_OF_INPUT : count;
        }

        @Override
        public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            return input.peekFully(target, offset, length, allowEndOfInput);
        }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws IOException {
            input.peekFully(target, offset, length, false);
        }

        @Override
        public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
            return input.advancePeekPosition(length, allowEndOfInput);
        }

        @Override
        public void advancePeekPosition(int length) throws IOException {
            input.advancePeekPosition(length, false);
        }

        @Override
        public void resetPeekPosition() {
            input.resetPeekPosition();
        }

        @Override
        public long getPeekPosition() {
            return input.getPeekPosition();
        }

        @Override
        public long getPosition() {
            return input.getPosition();
        }

        @Override
        public long getLength() {
            return input.getLength();
        }

        @Override
        public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
            throw e;
        }
    }
}
