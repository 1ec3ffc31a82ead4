/*
 * The format a playback reporter keeps for one track: the format, the media source it came from
 * and the id it was reported under.
 */
package app.core;

public final class TrackFormatInfo {
    public final TrackFormat format;
    public final MediaSource3 source;
    public final String id;

    public TrackFormatInfo(TrackFormat format, MediaSource3 source, String id) {
        this.format = format;
        this.source = source;
        this.id = id;
    }
}
