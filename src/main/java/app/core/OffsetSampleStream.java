/*
 * Wraps a period's sample stream so that its times are shifted by offsetUs: a skip target going
 * in is reduced by the offset, and each buffer read out (result -4) has the offset added to its
 * time.
 */
package app.core;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream delegate;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public int skipData(long positionUs) {
        return this.delegate.skipData(positionUs - this.offsetUs);
    }

    @Override
    public int readData(RowCursor cursor, DecoderInputBuffer buffer, int readFlags) {
        int result = this.delegate.readData(cursor, buffer, readFlags);
        if (result == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return result;
    }
}
