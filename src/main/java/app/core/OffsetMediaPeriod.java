/*
 * Wraps a MediaPeriod so its timeline is shifted by offsetUs: positions going in are reduced by
 * the offset and positions coming out are increased by it. prepare stores the caller as parent and
 * gives this wrapper to the delegate as its callback. As a result, onPrepared and onContinueLoadingRequested reach the
 * parent with the wrapper rather than the inner period. parent stays null until prepare runs.
 * Sample streams handed out by selectTracks are OffsetSampleStream wrappers around the delegate's
 * streams.
 */
package app.core;

/** Wraps a media period and shifts all of its positions by [offsetUs]. */
public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {

    public final long offsetUs;
    public final MediaPeriod delegate;

    public MediaPeriodCallback parent;

    public OffsetMediaPeriod(final MediaPeriod delegate, final long offset) {
        this.delegate = delegate;
        this.offsetUs = offset;
    }

    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }

    @Override
    public void discardBuffer(final long positionUs) {
        delegate.discardBuffer(positionUs - offsetUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(final long positionUs, final Dispatcher fastForwardRewindDispatcher) {
        final var offset = offsetUs;

        return offset + delegate.getAdjustedSeekPositionUs(positionUs - offset, fastForwardRewindDispatcher);
    }

    @Override
    public long getBufferedPositionUs() {
        final long v = delegate.getBufferedPositionUs();

        // Long.MIN_VALUE is passed through unshifted, since adding the offset would turn that
        // sentinel into an ordinary position.
        return v == Long.MIN_VALUE ? Long.MIN_VALUE : v + offsetUs;
    }

    @Override
    public void maybeThrowPrepareError() {
        delegate.maybeThrowPrepareError();
    }

    @Override
    public long getReadPositionUs() {
        final long v = delegate.getReadPositionUs();

        return v == Long.MIN_VALUE ? Long.MIN_VALUE : v + offsetUs;
    }

    @Override
    public void prepare(final MediaPeriodCallback cb, final long positionUs) {
        this.parent = cb;

        delegate.prepare(this, positionUs - offsetUs);
    }

    @Override
    public boolean continueLoading(final LoadInfo loadingInfo) {
        // A new LoadInfo is built with only the position shifted; flags and timestamp are copied
        // unchanged.
        final var builder = new LoadInfoBuilder(0);
        final var offset = offsetUs;
        final long positionUs = loadingInfo.positionUs;

        builder.positionUs = positionUs - offset;

        builder.flags = loadingInfo.flags;
        builder.timestamp = loadingInfo.timestamp;

        return delegate.continueLoading(new LoadInfo(builder));
    }

    @Override
    public long seekToUs(final long positionUs) {
        final var offset = offsetUs;

        // Example: with offset 1000000, a seek to 5000000 asks the delegate for 4000000; if it
        // lands at 3900000, the caller sees 4900000.
        return offset + delegate.seekToUs(positionUs - offset);
    }

    @Override
    public void reevaluateBuffer(final long positionUs) {
        delegate.reevaluateBuffer(positionUs - offsetUs);
    }

    @Override
    public long selectTracks(final TrackPicker[] selections, final boolean[] mayRetainStreamFlags, final SampleStream[] streams, final boolean[] streamResetFlags, final long positionUs) {
        final var stubStreams = new SampleStream[streams.length];

        for (int slot = 0; slot < streams.length; slot++) {
            // Every non-null entry must be an OffsetSampleStream from an earlier call; unwrapping
            // them lets the delegate see its own streams.
            final var offsetStream = (OffsetSampleStream) streams[slot];

            stubStreams[slot] = offsetStream == null ? null : offsetStream.delegate;
        }

        final var offset = offsetUs;
        final var selectedPositionUs = delegate.selectTracks(selections, mayRetainStreamFlags, stubStreams, streamResetFlags, positionUs - offset);

        for (int slot = 0; slot < streams.length; slot++) {
            final var delegateSampleStream = stubStreams[slot];

            if (delegateSampleStream == null) {
                streams[slot] = null;

            } else {
                final var existingOffsetSampleStream = streams[slot];

                // An existing wrapper is kept when it still wraps the same delegate stream, so
                // unchanged slots keep their identity; a new or replaced stream gets a fresh
                // wrapper.
                if (existingOffsetSampleStream == null || ((OffsetSampleStream) existingOffsetSampleStream).delegate != delegateSampleStream) {
                    streams[slot] = new OffsetSampleStream(delegateSampleStream, offset);
                }
            }
        }

        return offset + selectedPositionUs;
    }

    @Override
    public void onPrepared(MediaPeriod source) {
        // Reports this wrapper, not the delegate, as the prepared period.
        parent.onPrepared(this);
    }

    @Override
    public long getNextLoadPositionUs() {
        final long v = delegate.getNextLoadPositionUs();

        return v == -9223372036854775807L ? -9223372036854775807L : v + offsetUs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        // Track groups and the loading flag carry no positions, so they are returned unchanged.
        return delegate.getTrackGroups();
    }

    @Override
    public void onContinueLoadingRequested(final LoadingSource source) {
        parent.onContinueLoadingRequested(this);
    }

}
