/*
 * Base for a track renderer that pulls samples from a TrackStream and shifts their timestamps into
 * the renderer's own timeline. enable must run before readSource, since it stores the stream,
 * formats and streamOffset and then calls onStreamChanged. readSource adds streamOffset to each
 * sample time and format offset it reads. It also tracks the furthest position read, with
 * Long.MIN_VALUE marking that reading has ended. Subclasses implement the abstract hooks and may
 * override the empty lifecycle methods.
 */
package app.core;

import androidx.media3.exoplayer.MediaClock;

public abstract class BaseRenderer2 implements ItemCallback3 {
    public AudioSessionKey audioSession;
    public OutputSink sink;
    public Clock clock;
    public final int trackType;
    public final RowCursor formatHolder;
    public EventQueue eventQueue;
    public final Object lock;
    public SampleStream sampleStream;
    public boolean formatCheck;
    public int pendingCount;
    public SupportFlagState supportFlags;
    public long streamOffset;
    public long positionUs;
    public long readingPositionUs;
    public boolean streamFinal;
    public TrackFormat[] formats;
    public int formatIndex;

    public BaseRenderer2(int n) {
        this.lock = new Object();
        this.trackType = n;
        this.formatHolder = new RowCursor();
        // Starting at Long.MIN_VALUE makes hasReadEnded true before the first enable, and lets
        // enable seed the position from its start argument.
        this.readingPositionUs = Long.MIN_VALUE;
        this.clock = android.os.SystemClock::elapsedRealtime;
    }

    public void onEnabled() {
    }

    public void onStreamChanged(TrackFormat[] formatArray, long l, long l2, PositionedValue positionedValue) {
    }

    public void onDisabled() {
    }

    public void onReset() {
    }

    public abstract String getName();

    public final boolean hasReadEnded() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public abstract void onRelease();

    public abstract void render(long positionUs, long elapsedUs);

    public final PlaybackError createRendererException(Exception exception, TrackFormat format, boolean bl, int n) {
        // formatCheck stops a nested call from running supportsFormatNow again while a lookup is
        // in progress. Only the low three bits of the result are kept. The value stays 4 when
        // there is no format, a lookup is already running, or the lookup throws.
        int n3 = 4;
        if (format != null && !this.formatCheck) {
            this.formatCheck = true;
            try {
                n3 = 7 & this.supportsFormatNow(format);
            }
            catch (PlaybackError playbackError) {
                // the support level falls back to the default when the lookup fails
                n3 = 4;
            }
            finally {
                this.formatCheck = false;
            }
        }
        return new PlaybackError(1, exception, n, this.getName(), this.pendingCount, format, n3, bl);
    }

    public void setPlaybackSpeed(float f, float f2) {
    }

    public abstract boolean isReady();

    public abstract int supportsFormatNow(TrackFormat format) throws PlaybackError;

    @Override
    public void accept(int n, Object value) {
    }

    public final int readSource(RowCursor dependencyDao, DecoderInputBuffer decoderInputBuffer, int n) {
        SampleStream sampleStream;
        sampleStream = this.sampleStream;
        // getClass() throws NullPointerException when enable has not set a stream.
        sampleStream.getClass();
        n = sampleStream.readData(dependencyDao, decoderInputBuffer, n);
        if (n == -4) {
            // With flag 4 set, reading is marked ended, and -3 is returned in place of -4 unless
            // streamFinal is set.
            if (decoderInputBuffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                if (this.streamFinal) {
                    n = -4;
                } else {
                    n = -3;
                }
            } else {
                // Example: a sample at 1,000 with streamOffset 500,000 becomes 501,000. Because of
                // the max, readingPositionUs only moves forward.
                long l = decoderInputBuffer.timeUs + this.streamOffset;
                decoderInputBuffer.timeUs = l;
                this.readingPositionUs = Math.max(this.readingPositionUs, l);
            }
        } else if (n == -5) {
            TrackFormat format = (TrackFormat)dependencyDao.format;
            format.getClass();
            long l = format.subsampleOffsetUs;
            // Long.MAX_VALUE is left as it is. Any other subsample offset is shifted by
            // streamOffset in a rebuilt format, which replaces the holder's value.
            if (l != Long.MAX_VALUE) {
                MediaFormatBuilder mediaFormatBuilder = format.buildUpon();
                mediaFormatBuilder.subsampleOffsetUs = l + this.streamOffset;
                dependencyDao.format = new TrackFormat(mediaFormatBuilder);
            }
        }
        return n;
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public abstract boolean isEnded();

    public abstract void onPositionReset(boolean joining, long positionUs);

    public int getCapabilities() {
        return 0;
    }

    public void onEnabledChanged(boolean bl, boolean bl2) {
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public static int combineFlags(int n, int n2, int n3, int n4) {
        // 0x80 is always set, whatever the other arguments are.
        return n | n2 | n3 | 0x80 | n4;
    }

    public static boolean supportsFormat(int n, boolean bl) {
        // Only the low three bits count: 4 is always accepted, and 3 only when bl is true.
        // Example: 0x83 gives 3, so it is accepted only with bl.
        int n2 = 7 & n;
        return n2 == 4 || bl && n2 == 3;
    }

    public final void enable(TrackFormat[] formatArray, SampleStream sampleStream, long l, long l2, PositionedValue positionedValue) {
        // enable is refused while streamFinal is set. readingPositionUs takes the start argument
        // only if reading had ended; otherwise the existing position is kept.
        MediaUtil.checkState(!this.streamFinal);
        this.sampleStream = sampleStream;
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = l;
        }
        this.formats = formatArray;
        this.streamOffset = l2;
        this.onStreamChanged(formatArray, l, l2, positionedValue);
    }
}
