/*
 * Something that loads media ahead of playback: whether it is loading now, how far it has
 * buffered and where its next load starts (Long.MIN_VALUE once it has loaded to the end), a
 * request to load more, and the calls that let it drop or re-plan what it holds. Positions are in
 * microseconds.
 */
package app.core;

public interface LoadingSource {
    boolean isLoading();

    /** Asks for more loading; returns true when a load was started. */
    boolean continueLoading(LoadInfo loadingInfo);

    long getBufferedPositionUs();

    /** Where the next load starts, or Long.MIN_VALUE when everything has been loaded. */
    long getReadPositionUs();

    /** Lets the source drop buffered media before positionUs. */
    void discardBuffer(long positionUs);

    /** Lets the source drop and re-plan media it has buffered but not yet played. */
    void reevaluateBuffer(long positionUs);
}
