/*
 * Abstract selection over a subset of a track group. The constructor takes group indices, sorts
 * the chosen tracks with TrackComparator(0), and stores each sorted track's group index in
 * trackRanks, so tracks and trackRanks stay parallel. A position can be excluded until an
 * elapsed-realtime deadline: il sets deadlines and ll tests them. Subclasses supply li(), the
 * position that Oo() and o() read.
 */
package app.core;

import android.os.SystemClock;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.List;

public abstract class Sc implements rD {
  public final int[] trackRanks;
  
  public final long[] excludeUntilTimes;
  
  public final TrackGroup trackGroup;
  
  /**
   * 0 means not yet computed, so a hash that really is 0 gets recomputed on each call.
   */
  public int hashCache;
  
  public final TrackFormat[] tracks;
  
  public final int trackCount;
  
  @Override
  public void Il() {}
  
  @Override
  public void O() {}
  
  @Override
  public final TrackGroup O0() {
    return this.trackGroup;
  }
  
  @Override
  public final TrackFormat Oo() {
    return this.tracks[li()];
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool = true;
    if (this == paramObject)
      return true; 
    if (paramObject == null || getClass() != paramObject.getClass())
      return false; 
    Sc other = (Sc)paramObject;
    if (!this.trackGroup.equals(other.trackGroup) || !Arrays.equals(this.trackRanks, other.trackRanks))
      bool = false; 
    return bool;
  }
  
  @Override
  public final int hashCode() {
    if (this.hashCache == 0)
      this.hashCache = System.identityHashCode(this.trackGroup) * 31 + Arrays.hashCode(this.trackRanks); 
    return this.hashCache;
  }
  
  /**
   * Excludes paramInt only if it is already excluded or some other position is still usable; the
   * loop stops at the first such position. With one track, or with every other track excluded, it
   * returns false and changes nothing.
   */
  @Override
  public final boolean il(int paramInt, long paramLong) {
    long l = SystemClock.elapsedRealtime();
    boolean excluded = ll(paramInt, l);
    for (int b = 0; b < this.trackCount && !excluded; b++)
      excluded = (b != paramInt && !ll(b, l)); 
    if (!excluded)
      return false; 
    long[] arrayOfLong = this.excludeUntilTimes;
    int ignored = Util.SDK_INT;
    // Example: now 5000 plus 2000 gives 7000. Math.max keeps a later existing deadline, so an
    // exclusion can only lengthen.
    long until = l + paramLong;
    // saturating add: an overflowing sum is clamped to Long.MAX_VALUE
    arrayOfLong[paramInt] = Math.max(arrayOfLong[paramInt], (((paramLong ^ until) & (l ^ until)) < 0L) ? Long.MAX_VALUE : until);
    return true;
  }
  
  @Override
  public int l1(long paramLong, List paramList) {
    return paramList.size();
  }
  
  @Override
  public final int l(TrackFormat paramFormat) {
    for (int b = 0; b < this.trackCount; b++) {
      if (this.tracks[b] == paramFormat)
        return b; 
    } 
    return -1;
  }
  
  @Override
  public final TrackFormat lI(int paramInt) {
    return this.tracks[paramInt];
  }
  
  @Override
  public final int length() {
    return this.trackRanks.length;
  }
  
  @Override
  public final int II(int paramInt) {
    return this.trackRanks[paramInt];
  }
  
  @Override
  public final boolean ll(int paramInt, long paramLong) {
    return (this.excludeUntilTimes[paramInt] > paramLong);
  }
  
  @Override
  public void lo(float paramFloat) {}
  
  @Override
  public final int o() {
    return this.trackRanks[li()];
  }
  
  /**
   * Maps a group index back to its sorted position, or returns -1 if that index was not selected.
   */
  @Override
  public final int IIl(int paramInt) {
    for (int b = 0; b < this.trackCount; b++) {
      if (this.trackRanks[b] == paramInt)
        return b; 
    } 
    return -1;
  }
  
  public Sc(TrackGroup paramTrackGroup, int[] paramArrayOfint) {
    boolean bool;
    if (paramArrayOfint.length > 0) {
      bool = true;
    } else {
      bool = false;
    } 
    MediaUtil.checkState(bool);
    this.trackGroup = paramTrackGroup;
    this.trackCount = paramArrayOfint.length;
    this.tracks = new TrackFormat[this.trackCount];
    int j;
    for (j = 0; j < paramArrayOfint.length; j++)
      this.tracks[j] = paramTrackGroup.formats[paramArrayOfint[j]]; 
    // Sorting reorders tracks, so trackRanks is rebuilt from the sorted order rather than copied
    // from the argument.
    Arrays.sort(this.tracks, new TrackComparator(0));
    this.trackRanks = new int[this.trackCount];
    for (j = 0; j < this.trackCount; j++)
      this.trackRanks[j] = paramTrackGroup.indexOf(this.tracks[j]); 
    this.excludeUntilTimes = new long[this.trackCount];
  }
  
  @Override
  public final void I(boolean paramBoolean) {}
}
