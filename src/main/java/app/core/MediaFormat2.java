/*
 * The stream formats a feed card or a watch-history entry can play: an HLS playlist, a DASH
 * manifest or a progressive MP4 file. The name is what the feed's and the history's "format"
 * field holds.
 */
package app.core;

public enum MediaFormat2 {
    HLS,
    DASH,
    MP4
}
