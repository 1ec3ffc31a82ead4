/*
 * Maps a media time to the byte positions a seek can start from.
 */
package app.core;

public interface MasterSeekMap {
    SeekPair getSeekPoints(long timeUs);

    boolean isSeekable();

    long getDurationUs();
}
