/*
 * A text track (type 3) of an extractor output: it passes the track's format, data and samples on
 * to the wrapped track, keeping the converter the output gave it. ended is set when the output is
 * reset after other tracks were made.
 */
package app.core;

public final class ConvertingTrack implements StreamListener {
    public final StreamListener delegate;
    public final TrackConverter converter;
    public boolean ended;

    public ConvertingTrack(StreamListener delegate, TrackConverter converter) {
        this.delegate = delegate;
        this.converter = converter;
    }

    @Override
    public void setHeader(TrackFormat format) {
        this.delegate.setHeader(format);
    }

    @Override
    public int read(TransferCallbacks dataSource, int length, boolean allowEndOfStream) {
        return this.delegate.read(dataSource, length, allowEndOfStream);
    }

    @Override
    public void write(WavChunkBuffer wavChunkBuffer, int offset, int length) {
        this.delegate.write(wavChunkBuffer, offset, length);
    }

    @Override
    public void sendSample(long presentationTimeUs, int flags, int size, int offset, ByteArrayKey cryptoData) {
        this.delegate.sendSample(presentationTimeUs, flags, size, offset, cryptoData);
    }
}
