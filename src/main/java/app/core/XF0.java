/*
 * Told about each video frame just before it is released: its presentation time, release time
 * (both microseconds), format and the codec's output format.
 */
package app.core;

import android.media.MediaFormat;

public interface XF0 {
    void I(long timeUs, long releaseTime, TrackFormat format, MediaFormat mediaFormat);
}
