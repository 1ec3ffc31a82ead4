/*
 * The media source that a reported track format came from, as a TrackFormatInfo keeps it; the code
 * only hands it on from one TrackFormatInfo to the next.
 */
package app.core;

public final class MediaSource3 {
}
