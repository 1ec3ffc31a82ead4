/*
 * Abstract media representation that stores its owning TrackFormat, a non-empty segment list,
 * optional extra keys, a duration and an index obtained from the segment base. Subclasses supply
 * the initialization chunk, the index and the base URL.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public abstract class StreamRepresentation {
    public final TrackFormat owner;
    public final core.ImmutableList segments;
    public final List extras;
    public final long durationUs;
    public final TimeZone2 index;

    /**
     * segments must not be empty. A null extraKeys becomes an empty list; otherwise the list is
     * wrapped read-only, so later changes to the caller's list still show through. getSource
     * receives this before durationUs is assigned.
     */
    public StreamRepresentation(TrackFormat format, List segments, TimedRequest segmentBase, List extraKeys) {
        MediaUtil.checkArgument(!segments.isEmpty());
        this.owner = format;
        this.segments = core.ImmutableList.copyOf(segments);
        this.extras = extraKeys == null ? Collections.emptyList() : Collections.unmodifiableList(extraKeys);
        this.index = segmentBase.getSource(this);
        int sdkInt = Util.SDK_INT;
        this.durationUs = Util.scaleLargeValue(segmentBase.endTime, 1_000_000L, segmentBase.startTime, RoundingMode.DOWN);
    }

    public abstract Object getInitialization();

    public abstract TimeZone2 getIndex();

    public abstract String getBaseUrl();
}
