/*
 * Immutable set of timing, size and ranking values. The entries list starts empty and is the only
 * part that can change after construction.
 */
package app.core;

import java.util.ArrayList;

public final class StreamConfig {
    public final String label;
    public final boolean flagged;
    public final FilePath origin;
    public final long startMs;
    public final long endMs;
    public final long offsetMs;
    public final Integer code;
    public final Integer rank;
    public final Integer priority;
    public final int height;
    public final int width;
    public final Long duration;
    public final Long endTime;
    public final Long startTime;
    public final int retryCount;
    public final long sizeBytes;
    public final ArrayList entries;

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public StreamConfig(FilePath origin, boolean flagged, String label, long j, long j2, long j3, int i, long j4, int i2, int i3, Long startTime, Long endTime, Long duration, int defaultMask) {
        // Each mask bit from 4 up to 4096 replaces one argument in order: label with an empty
        // string, the long and int values with -1, and the three Long times with null. For
        // example, a mask of 12 (4 | 8) gives label "" and startMs -1. Origin and flagged are
        // always passed through, and priority, rank and code are always null.
        this(origin, flagged, (defaultMask & 4) != 0 ? "" : label, (defaultMask & 8) != 0 ? -1L : j, (defaultMask & 16) != 0 ? -1L : j2, (defaultMask & 32) != 0 ? -1L : j3, (defaultMask & 64) != 0 ? -1 : i, (defaultMask & 128) != 0 ? -1L : j4, (defaultMask & 256) != 0 ? -1 : i2, (defaultMask & 512) != 0 ? -1 : i3, (defaultMask & 1024) != 0 ? null : startTime, (defaultMask & 2048) != 0 ? null : endTime, (defaultMask & 4096) != 0 ? null : duration, null, null, null);
    }

    /**
     * The unnamed arguments map as j to startMs, j2 to endMs, j3 to offsetMs, i to retryCount, j4
     * to sizeBytes, i2 to width and i3 to height.
     */
    public StreamConfig(FilePath constants, boolean z, String str, long j, long j2, long j3, int i, long j4, int i2, int i3, Long l, Long l2, Long l3, Integer num, Integer num2, Integer num3) {
        this.origin = constants;
        this.flagged = z;
        this.label = str;
        this.startMs = j;
        this.endMs = j2;
        this.offsetMs = j3;
        this.retryCount = i;
        this.sizeBytes = j4;
        this.width = i2;
        this.height = i3;
        this.startTime = l;
        this.endTime = l2;
        this.duration = l3;
        this.priority = num;
        this.rank = num2;
        this.code = num3;
        this.entries = new ArrayList();
    }
}
