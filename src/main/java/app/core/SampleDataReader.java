/*
 * Consumes sample data without keeping it. write skips bytes in the buffer, and read pulls bytes
 * from a TransferCallbacks source into a fixed scratch array. Format and sample metadata are ignored.
 */
package app.core;

import java.io.EOFException;

/** A {@link StreamListener} that reads and discards all sample data. */
public class SampleDataReader implements MediaTrackSink {

    /**
     * Reused scratch space whose contents are overwritten on every read.
     */
    public final byte[] receiver = new byte[4096];

    @Override
    public final void write(WavChunkBuffer data, int size, int end) {
        data.skipBytes(size);
    }

    @Override
    public final int read(TransferCallbacks chapter, int offset, boolean fileInfo) {
        try {
            // At most 4096 bytes per call: a request for 10000 bytes reads up to 4096 and returns
            // the count actually read.
            int consumeLength = chapter.read(receiver, 0, Math.min(receiver.length, offset));
            // -1 marks end of input. It is returned when fileInfo allows it; otherwise the end is
            // reported as EOFException.
            if (consumeLength == -1) {
                if (fileInfo) {
                    return -1;
                }
                throw new EOFException();
            }
            return consumeLength;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows thrown as it is, including the EOFException above, although
            // read declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setHeader(TrackFormat heading) {}

    @Override
    public final void sendSample(
            long permit,
            int label,
            int offset,
            int sampleOffset,
            ByteArrayKey mimeTypes) {}

    // Rethrows any exception, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
