/*
 * Wraps a SampleStream so its reads follow a TimeWindow. Nothing is handed out while the window
 * has a discontinuity pending. Encoder delay and padding are dropped from formats at trimmed
 * edges. Once a sample reaches the window's end, the stream gives one cleared buffer marked with
 * flag 4 and repeats that on every later read; sentEos is the only state kept for this.
 */
package app.core;

public final class GatedSampleStream implements SampleStream {
    /**
     * Set once the window end is reached; from then on readData returns flag 4 and -4 without
     * calling the wrapped stream.
     */
    public boolean sentEos;
    public final TimeWindow window;
    public final SampleStream stream;

    public GatedSampleStream(TimeWindow window, SampleStream stream) {
        this.window = window;
        this.stream = stream;
    }

    @Override // app.core.SampleStream
    public final boolean isReady() {
        return !this.window.isPendingDiscontinuity() && this.stream.isReady();
    }

    @Override // app.core.SampleStream
    public final void maybeThrowError() {
        this.stream.maybeThrowError();
    }

    @Override // app.core.SampleStream
    public final int skipData(long positionUs) {
        // While a discontinuity is pending nothing is skipped, and -3 comes back, as in readData.
        if (this.window.isPendingDiscontinuity()) {
            return -3;
        }
        return this.stream.skipData(positionUs);
    }

    @Override // app.core.SampleStream
    public final int readData(RowCursor cursor, DecoderInputBuffer buffer, int readFlags) {
        TimeWindow timeWindow = this.window;
        if (timeWindow.isPendingDiscontinuity()) {
            return -3;
        }
        if (this.sentEos) {
            buffer.flags = 4;
            return -4;
        }
        // The buffered position is taken before the wrapped read; Long.MIN_VALUE here together
        // with a -3 result ends the window below.
        long bufferedPositionUs = timeWindow.getBufferedPositionUs();
        int data = this.stream.readData(cursor, buffer, readFlags);
        if (data == -5) {
            TrackFormat format = (TrackFormat) cursor.format;
            int encoderPadding = format.encoderPadding;
            int encoderDelay = format.encoderDelay;
            // A format with neither delay nor padding passes through untouched.
            if (encoderDelay == 0 && encoderPadding == 0) {
                return -5;
            }
            TimeWindow timeWindow2 = this.window;
            // Trimmed edges drop the matching encoder delay / padding.
            if (timeWindow2.startUs != 0L) {
                encoderDelay = 0;
            }
            if (timeWindow2.endUs != Long.MIN_VALUE) {
                encoderPadding = 0;
            }
            // Example: delay 576, padding 1000, startUs 0 and endUs 2000000 give a copy with delay
            // 576 and padding 0; the copy replaces cursor.format so the caller sees the trimmed
            // values.
            MediaFormatBuilder builder = format.buildUpon();
            builder.encoderDelay = encoderDelay;
            builder.encoderPadding = encoderPadding;
            cursor.format = new TrackFormat(builder);
            return -5;
        }
        long endUs = timeWindow.endUs;
        // An endUs of Long.MIN_VALUE means no end bound, so every result passes through.
        if (endUs == Long.MIN_VALUE) {
            return data;
        }
        // Only two results end the window: a read sample whose timeUs is at or past endUs, or -3
        // with buffered position Long.MIN_VALUE while the buffer is not waiting for keys. For
        // example, with endUs 5000000 a sample at 5000000 is dropped.
        if ((data != -4 || buffer.timeUs < endUs) && (data != -3 || bufferedPositionUs != Long.MIN_VALUE || buffer.waitingForKeys)) {
            return data;
        }
        // The sample is cleared so no data at or past the end is returned, and sentEos makes later
        // reads repeat this answer.
        buffer.clear();
        buffer.flags = 4;
        this.sentEos = true;
        return -4;
    }
}
