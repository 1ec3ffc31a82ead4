/*
 * Picks the subtitle decoder for a track: which formats it can decode, the decoder for one, and
 * whether the format's cues replace (2) or merge with (1) the cues already shown.
 */
package app.core;

import androidx.media3.extractor.text.SubtitleParser;

public interface ViewFactory {
    boolean supportsFormat(TrackFormat format);

    SubtitleParser createSubtitleDecoder(TrackFormat format);

    int getTrackType(TrackFormat format);
}
