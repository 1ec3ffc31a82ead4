/*
 * Indexes a media stream for seeking by keeping parallel arrays of byte offsets and frame-unit
 * times. It turns a requested time into the nearest stored seek points around it. The constructor
 * derives chunk identifiers from the stream index and track type, and the per-unit duration from
 * the format's length, scale and rate. With no entries, every seek goes to time zero at
 * lastPosition.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.math.RoundingMode;

public final class SeekMap {
    public long[] offsets;
    public final AudioFormat2 format;
    public final int frameSize;
    public final int header;
    public int[] times;
    public final long bytesPerUnit;
    public final StreamListener output;
    public int bytesPerFrame;
    public long lastPosition = -1;
    public int entryCount = 0;
    public int lastIndex;
    public int seekIndex;
    public int pendingSize;
    public int remainingSize;

    public SeekMap(int streamIndex, AudioFormat2 audioFormat2, StreamListener streamListener) {
        int altChunkId;
        this.format = audioFormat2;
        int trackType = audioFormat2.getTrackType();
        MediaUtil.checkArgument(trackType == 1 || trackType == 2);
        // two ASCII digits of the stream index, tens digit in the low byte
        int streamDigits = (((streamIndex % 10) + 48) << 8) | ((streamIndex / 10) + 48);
        // Only track types 1 and 2 pass the check above, and type 2 picks the first constant. The
        // digit bits fill the low 16 bits either way.
        this.header = (trackType == 2 ? 1667497984 : 1651965952) | streamDigits;
        this.bytesPerUnit = Util.scaleLargeValue(audioFormat2.length, audioFormat2.scale * 1000000L, audioFormat2.rate, RoundingMode.DOWN);
        this.output = streamListener;
        if (trackType == 2) {
            byte[] prefix = {98, 100};
            int prefixValue = 0;
            for (int index = 0; index < 2; index++) {
                // The two prefix bytes are packed big-endian and then shifted above the stream
                // digits.
                prefixValue = (prefixValue << 8) | (prefix[index] & 255);
            }
            altChunkId = (prefixValue << 16) | streamDigits;
        } else {
            // -1 records that track type 1 has no alternate chunk id.
            altChunkId = -1;
        }
        this.frameSize = altChunkId;
        this.offsets = new long[512];
        this.times = new int[512];
        this.bytesPerFrame = audioFormat2.length;
    }

    public final SeekPair findSeekPoints(long time) {
        SeekPoint nextPoint;
        if (this.entryCount == 0) {
            SeekPoint seekPoint = new SeekPoint(0L, this.lastPosition);
            return new SeekPair(seekPoint, seekPoint);
        }
        long unitTotal = this.bytesPerUnit;
        int frames = this.bytesPerFrame;
        long factor = 1;
        // The time is divided by the per-frame duration (bytesPerUnit / bytesPerFrame) and
        // truncated. For example, bytesPerUnit 1000 and bytesPerFrame 10 make a time of 250 map to
        // target 2.
        int target = (int) (time / ((unitTotal * factor) / frames));
        int index = Util.binarySearchFloor(this.times, target, true, true);
        // An exact hit returns the same point as both sides of the pair.
        if (this.times[index] == target) {
            SeekPoint exactPoint = pointAt(index);
            return new SeekPair(exactPoint, exactPoint);
        }
        SeekPoint point = pointAt(index);
        int nextIndex = index + 1;
        // At the last array slot the pair repeats the floor point.
        if (nextIndex < this.offsets.length) {
            nextPoint = pointAt(nextIndex);
        } else {
            nextPoint = point;
        }
        return new SeekPair(point, nextPoint);
    }

    public final SeekPoint pointAt(int index) {
        // The stored frame-unit time is converted back with the same per-frame duration, so with
        // the numbers above the result is 100 × times[index]. The integer division happens before
        // the multiply.
        return new SeekPoint((this.bytesPerUnit * 1) / this.bytesPerFrame * this.times[index], this.offsets[index]);
    }
}
