/*
 * Holds one period's ids, window index, timing and AdSchedule, and answers ad-group queries by
 * reading groups from that schedule. setPeriod replaces every field in one call; the queries only
 * read them. Several queries call getClass on a fetched group, which throws NullPointerException
 * if getGroup gave null, and otherwise ignore that group.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.util.Objects;

public final class PlaybackPosition {
    public Object id;
    public boolean isPlaceholder;
    public long durationUs;
    /**
     * Defaults to AdSchedule.EMPTY, so queries made before setPeriod still have a schedule to
     * read.
     */
    public AdSchedule timeline = AdSchedule.EMPTY;
    public Object periodUid;
    public long positionInWindowUs;
    public int windowIndex;

    static {
        for (int i = 0; i <= 4; i++) {
            Util.intToStringMaxRadix(i);
        }
    }

    public final int findAdGroupIndex(long j) {
        AdSchedule timeline = this.timeline;
        long j2 = this.positionInWindowUs;
        int i = timeline.groupCount;
        // Returns -1 for Long.MIN_VALUE, or when positionInWindowUs holds anything other than
        // -9223372036854775807L and j is at or past it.
        if (j == Long.MIN_VALUE || (j2 != -9223372036854775807L && j >= j2)) {
            return -1;
        }
        int index = 0;
        while (index < i) {
            timeline.getGroup(index).getClass();
            // Only a negative j can stop the scan. It stops at the first group whose count is -1
            // or whose nextIndexAfter(-1) is below its count; for j = -1 and group 0 with count 2
            // and nextIndexAfter(-1) = 0, the result is 0. A j of zero or more walks every group
            // and returns -1.
            if (0L > j) {
                AdBreak group = timeline.getGroup(index);
                int count = group.count;
                if (count == -1 || group.nextIndexAfter(-1) < count) {
                    break;
                }
            }
            index++;
        }
        return index < i ? index : -1;
    }

    public final boolean hasPlayedAdGroup(int i) {
        AdSchedule timeline = this.timeline;
        int i2 = timeline.groupCount;
        if (i == i2 - 1) {
            timeline.getGroup(i).getClass();
        }
        // Always false, whatever i is.
        return false;
    }

    public final int getNextAdIndex(int i) {
        return this.timeline.getGroup(i).nextIndexAfter(-1);
    }

    public final void setPeriod(Object obj, Object obj2, int i, long j, long j2, AdSchedule timeline, boolean z) {
        this.id = obj;
        this.periodUid = obj2;
        this.windowIndex = i;
        this.positionInWindowUs = j;
        this.durationUs = j2;
        this.timeline = timeline;
        this.isPlaceholder = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackPosition.class != obj.getClass()) {
            return false;
        }
        PlaybackPosition playbackPosition = (PlaybackPosition) obj;
        return Objects.equals(this.id, playbackPosition.id) && Objects.equals(this.periodUid, playbackPosition.periodUid) && this.windowIndex == playbackPosition.windowIndex && this.positionInWindowUs == playbackPosition.positionInWindowUs && this.durationUs == playbackPosition.durationUs && this.isPlaceholder == playbackPosition.isPlaceholder && Objects.equals(this.timeline, playbackPosition.timeline);
    }

    @Override
    public final int hashCode() {
        Object obj = this.id;
        // Starts at 7 * 31 = 217 and folds in each field with multiplier 31, XOR-ing the high and
        // low halves of each long, so it uses the same fields as equals.
        int hashCode = (217 + (obj == null ? 0 : obj.hashCode())) * 31;
        Object obj2 = this.periodUid;
        int hashCode2 = ((hashCode + (obj2 != null ? obj2.hashCode() : 0)) * 31 + this.windowIndex) * 31;
        long j = this.positionInWindowUs;
        long j2 = this.durationUs;
        int hashCode3 = (((hashCode2 + (int) (j ^ (j >>> 32))) * 31 + (int) (j2 ^ (j2 >>> 32))) * 31 + (this.isPlaceholder ? 1 : 0)) * 31;
        return this.timeline.hashCode() + hashCode3;
    }

    public final long getAdDurationUs(int i, int i2) {
        AdBreak group = this.timeline.getGroup(i);
        // When count is -1 the sentinel is returned without touching timesUs, so i2 is used as an
        // index only for groups with a known count.
        return group.count != -1 ? group.timesUs[i2] : -9223372036854775807L;
    }

    public final boolean hasAdGroupAt(int i) {
        this.timeline.getGroup(i).getClass();
        return false;
    }

    public final long getAdGroupOffset(int i) {
        this.timeline.getGroup(i).getClass();
        return 0;
    }

    public final int findAdGroupBefore(long j) {
        AdSchedule timeline = this.timeline;
        int i2 = timeline.groupCount;
        int i = i2 - 1;
        if (i == i2 - 1) {
            timeline.getGroup(i).getClass();
        }
        // A negative j other than Long.MIN_VALUE walks i down to -1, giving -1. Zero or more stops
        // at the last group, and Long.MIN_VALUE skips the loop, which also keeps the last group.
        while (i >= 0 && j != Long.MIN_VALUE) {
            timeline.getGroup(i).getClass();
            if (j >= 0) {
                break;
            }
            i--;
        }
        if (i >= 0) {
            AdBreak group = timeline.getGroup(i);
            // With a known count, the group is returned only if some ad has state 0 or 1, and
            // otherwise -1. A count of -1 returns the group directly.
            if (group.count != -1) {
                int i3 = 0;
                while (i3 < group.count) {
                    int state = group.states[i3];
                    if (state == 0 || state == 1) {
                        return i;
                    }
                    i3++;
                }
                return -1;
            }
            return i;
        }
        return -1;
    }

}
