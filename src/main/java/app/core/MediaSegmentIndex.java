/*
 * Immutable record of one segment index: sequence, flags, timing values, a format, a count of
 * TrackEncryptionBox entries, a total size, and offset and size arrays.
 */
package app.core;

import androidx.media3.extractor.mp4.TrackEncryptionBox;

public final class MediaSegmentIndex {
    public final long duration;
    public final long endTime;
    public final int flags;
    public final TrackFormat format;
    public final TrackEncryptionBox[] entries;
    public final long[] offsets;
    public final long[] sizes;
    public final long startTime;
    public final int sequence;
    public final int totalSize;
    public final int count;
    public final long timeOffset;

    public MediaSegmentIndex(int i, int i2, long j, long j2, long j3, long j4, TrackFormat format, int i3, TrackEncryptionBox[] segment2Arr, int i4, long[] offsets, long[] sizes) {
        this.sequence = i;
        this.flags = i2;
        this.duration = j;
        this.startTime = j2;
        this.endTime = j3;
        this.timeOffset = j4;
        this.format = format;
        this.count = i3;
        this.entries = segment2Arr;
        this.totalSize = i4;
        this.offsets = offsets;
        this.sizes = sizes;
    }

    /**
     * Copies every other field into a new instance with the given format. The entries, offsets and
     * sizes arrays are shared by reference, not copied, so writing to them changes both instances.
     */
    public final MediaSegmentIndex withFormat(TrackFormat format) {
        return new MediaSegmentIndex(this.sequence, this.flags, this.duration, this.startTime, this.endTime, this.timeOffset, format, this.count, this.entries, this.totalSize, this.offsets, this.sizes);
    }
}
