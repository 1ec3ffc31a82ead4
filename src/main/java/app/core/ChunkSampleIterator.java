/*
 * Walks two tables in step: one gives an offset per entry, as a 32-bit or a 64-bit value, and the
 * other is a run list giving a sample count per run of entries. Each table's count sits at byte
 * 12, and advance moves to the next entry, reading its offset and, at a run boundary, the new
 * run's count.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class ChunkSampleIterator {

  public final WavChunkBuffer tableReader;
  public final WavChunkBuffer sizesReader;
  public final boolean useLongOffsets;
  public final int sampleCount;

  public int remainingRuns;
  public int sampleIndex;
  public int nextChunkEnd;
  public int runSampleCount;
  public long currentOffset;

  /**
   * The first run must start at entry 1, or Assertions.checkState rejects the data. sampleIndex
   * starts at -1 so the first advance reaches entry 0, where the default nextChunkEnd of 0 makes
   * it read the first run.
   */
  public ChunkSampleIterator(WavChunkBuffer tableReader, WavChunkBuffer sizesReader,
      boolean useLongOffsets) throws MalformedContentException {
    this.tableReader = tableReader;
    this.sizesReader = sizesReader;

    this.useLongOffsets = useLongOffsets;
    this.sizesReader.setPosition(12);
    this.sampleCount = sizesReader.readUnsignedIntToInt();
    this.tableReader.setPosition(12);
    this.remainingRuns = tableReader.readUnsignedIntToInt();
    Assertions.checkState(tableReader.readInt() == 1, "first_chunk must be 1");
    this.sampleIndex = -1;
  }

  /**
   * Returns false once every entry has been visited. Example with runs starting at entries 1 and
   * 4: entry 0 reads run one and sets nextChunkEnd to 3; entry 3 reads run two, remainingRuns
   * drops to 0 and nextChunkEnd becomes -1, which never matches again.
   */
  public boolean advance() {
    ++this.sampleIndex;
    int sampleIndex = this.sampleIndex;
    int sampleCount = this.sampleCount;
    if (sampleIndex == sampleCount) {
      return false;
    }
    this.currentOffset = this.useLongOffsets
        ? this.sizesReader
            .readUnsignedLongToLong()
        : this.sizesReader
            .readUnsignedInt();
    // start of the next run: read its sample count and where it ends
    if (this.sampleIndex == this.nextChunkEnd) {
      WavChunkBuffer tableReader = this.tableReader;
      this.runSampleCount = tableReader.readUnsignedIntToInt();
      // Skips the field after the run's count; the next run's 1-based start minus 1 gives its
      // 0-based entry index.
      tableReader.skipBytes(4);
      this.nextChunkEnd = --this.remainingRuns
          > 0
        ? tableReader
            .readUnsignedIntToInt()
            - 1
          : -1;
    }
    return true;
  }
}
