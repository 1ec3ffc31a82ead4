/*
 * A seekable media stream's index as a media period sees it: whether it can seek, and the
 * stream's duration (its last timestamp) in microseconds.
 */
package app.core;

public interface EntryOwner {
    boolean isSeekable();

    long getTimestamp();
}
