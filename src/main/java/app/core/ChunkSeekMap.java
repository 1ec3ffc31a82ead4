/*
 * Maps playback times to byte positions with two parallel arrays, which must have the same
 * non-zero length and be sorted ascending. Duration, last time and sample count are only stored
 * and returned.
 */
package app.core;

import androidx.media3.common.util.Util;

/** Seek map over parallel tables of times and byte positions. */
public final class ChunkSeekMap implements MasterSeekMap {

  public final long durationUs;
  public final long lastTimeUs;
  public final int sampleCount;

  public final long[] timesUs;
  public final long[] positions;

  public ChunkSeekMap(long[] timesUs, long[] positions, long durationUs, long lastTimeUs, int sampleCount) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.durationUs = durationUs;
    this.lastTimeUs = lastTimeUs;
    this.sampleCount = sampleCount;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long getLastTimeUs() {
    return lastTimeUs;
  }

  public int getSampleCount() {
    return sampleCount;
  }

  @Override
  public SeekPair getSeekPoints(long timeUs) {
    // The floor search returns the last entry at or before timeUs, or index 0 when timeUs comes
    // before every entry. For example, times [0, 1000, 2000] with timeUs 1500 give index 1, so the
    // pair is (1000, 2000); timeUs 1000 or 2500 give a single point.
    int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
    long seekTimeUs = timesUs[chunkIndex];
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, positions[chunkIndex]);
    if (seekTimeUs >= timeUs || chunkIndex == timesUs.length - 1) {
      return new SeekPair(seekPoint, seekPoint);
    } else {
      SeekPoint secondSeekPoint =
          new SeekPoint(timesUs[chunkIndex + 1], positions[chunkIndex + 1]);
      return new SeekPair(seekPoint, secondSeekPoint);
    }
  }

  public long getTimeUs(long position) {
    // The same floor lookup run the other way: it returns the time of the last chunk that starts
    // at or before the byte position.
    int chunkIndex = Util.binarySearchFloor(positions, position, true, true);
    return timesUs[chunkIndex];
  }
}
