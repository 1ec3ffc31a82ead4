/*
 * A stream of media samples handed out by a MediaPeriod for one selected track. readData fills
 * the cursor's format (-5) or the buffer with a sample (-4), or returns -3 when nothing is ready;
 * skipData skips to a position and returns how many samples it skipped.
 */
package app.core;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int skipData(long positionUs);

    int readData(RowCursor cursor, DecoderInputBuffer buffer, int readFlags);
}
