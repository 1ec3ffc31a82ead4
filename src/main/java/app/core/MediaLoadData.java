/*
 * What a media load was for: the data and track type, the track's format and why it was chosen,
 * and the media time span it covers (start and end in milliseconds, C.TIME_UNSET where unknown).
 * LoadEventDispatcher builds one for each load event it hands to its listeners.
 */
package app.core;

public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final TrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadData(int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
