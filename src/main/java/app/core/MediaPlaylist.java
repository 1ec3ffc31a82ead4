/*
 * An HLS media playlist as parsed and merged: its segments and trailing parts, sequence numbers,
 * target durations, start time and the tags that shape reloads. durationUs runs from the start of
 * the first segment to the end of the last.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends Playlist {
    public final int playlistType;
    public final long startOffsetUs;
    public final boolean preciseStart;
    public final long startTimeUs;
    public final boolean hasDiscontinuitySequence;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final boolean hasEndTag;
    public final boolean hasProgramDateTime;
    public final Object protectionSchemes;
    public final List segments;
    public final List trailingParts;
    public final ServerControl serverControl;
    public final Map renditionReports;
    public final List interstitials;
    /**
     * Computed in the constructor from the segments, never passed in, so it always agrees with the
     * segment list given here.
     */
    public final long durationUs;

    public MediaPlaylist(int playlistType, String baseUri, List tags, long startOffsetUs, boolean preciseStart,
            long startTimeUs, boolean hasDiscontinuitySequence, int discontinuitySequence, long mediaSequence,
            int version, long targetDurationUs, long partTargetDurationUs, boolean hasIndependentSegments,
            boolean hasEndTag, boolean hasProgramDateTime, Object protectionSchemes, List segments,
            List trailingParts, ServerControl serverControl, Map renditionReports, List interstitials) {
        // Playlist keeps baseUri, tags and hasIndependentSegments; the remaining arguments are
        // stored by this class alone.
        super(baseUri, tags, hasIndependentSegments);
        this.playlistType = playlistType;
        this.startOffsetUs = startOffsetUs;
        this.preciseStart = preciseStart;
        this.startTimeUs = startTimeUs;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasEndTag = hasEndTag;
        this.hasProgramDateTime = hasProgramDateTime;
        this.protectionSchemes = protectionSchemes;
        this.segments = segments;
        this.trailingParts = trailingParts;
        this.serverControl = serverControl;
        this.renditionReports = renditionReports;
        this.interstitials = interstitials;
        // segments must not be null, since isEmpty is called on it. An empty list gives a duration
        // of 0 instead of failing on get(-1); trailingParts never add to the duration.
        if (segments.isEmpty()) {
            this.durationUs = 0L;
        } else {
            // The raw list is cast, so its elements must be MediaSegment. Start times are relative
            // to the first segment, so the last one's start plus its length spans the whole
            // playlist. For example, a start of 12,000,000 plus a duration of 6,000,000 gives
            // 18,000,000 us.
            MediaSegment last = (MediaSegment) segments.get(segments.size() - 1);
            this.durationUs = last.relativeStartTimeUs + last.durationUs;
        }
    }
}
