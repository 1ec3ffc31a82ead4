/*
 * The rules a track selector chooses by: the largest video width, height and bitrate it accepts
 * and the track types that are turned off (1 audio, 3 text). DEFAULT limits nothing.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds limits copied from a SelectionParametersBuilder, with the builder's set copied into its
 * own unmodifiable set, so changing the builder afterwards leaves these parameters as they were.
 * Two instances are equal when all three limits and the disabled types match, and hashCode mixes
 * the same four fields.
 */
public final class SelectionParameters {
    public static final SelectionParameters DEFAULT = new SelectionParameters(new SelectionParametersBuilder());

    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoBitrate;
    public final Set disabledTrackTypes;

    public SelectionParameters(SelectionParametersBuilder builder) {
        this.maxVideoWidth = builder.maxVideoWidth;
        this.maxVideoHeight = builder.maxVideoHeight;
        this.maxVideoBitrate = builder.maxVideoBitrate;
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet(builder.disabledTrackTypes));
    }

    public final boolean isTrackTypeDisabled(int trackType) {
        // The int is boxed to an Integer, the same type setSelected adds, so contains can find it.
        return this.disabledTrackTypes.contains(trackType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionParameters)) {
            return false;
        }
        SelectionParameters other = (SelectionParameters) obj;
        return this.maxVideoWidth == other.maxVideoWidth && this.maxVideoHeight == other.maxVideoHeight && this.maxVideoBitrate == other.maxVideoBitrate && this.disabledTrackTypes.equals(other.disabledTrackTypes);
    }

    @Override
    public final int hashCode() {
        // For width 1, height 2, bitrate 3 and no disabled types: ((1*31+2)*31+3)*31+0 = 31806;
        // overflow just wraps.
        return ((this.maxVideoWidth * 31 + this.maxVideoHeight) * 31 + this.maxVideoBitrate) * 31 + this.disabledTrackTypes.hashCode();
    }
}
