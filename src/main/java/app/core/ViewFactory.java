/*
 * Picks the subtitle decoder for a track: which formats it can decode, the decoder for one, and
 * whether the format's cues replace (2) or merge with (1) the cues already shown.
 */
package app.core;

public interface ViewFactory {
    boolean supportsFormat(TrackFormat format);

    CueDecoder createSubtitleDecoder(TrackFormat format);

    int getTrackType(TrackFormat format);
}
