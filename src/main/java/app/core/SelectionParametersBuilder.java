/*
 * A changeable copy of SelectionParameters: set the video limits or turn track types off, then
 * build new parameters from it.
 */
package app.core;

import java.util.HashSet;

public final class SelectionParametersBuilder {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public int maxVideoBitrate = Integer.MAX_VALUE;
    public final HashSet disabledTrackTypes = new HashSet();

    public SelectionParametersBuilder() {
    }

    public SelectionParametersBuilder(SelectionParameters parameters) {
        this.maxVideoWidth = parameters.maxVideoWidth;
        this.maxVideoHeight = parameters.maxVideoHeight;
        this.maxVideoBitrate = parameters.maxVideoBitrate;
        this.disabledTrackTypes.addAll(parameters.disabledTrackTypes);
    }

    /** Turns the track type off when disabled is true, and back on when it is false. */
    public final SelectionParametersBuilder setSelected(int trackType, boolean disabled) {
        if (disabled) {
            this.disabledTrackTypes.add(trackType);
        } else {
            this.disabledTrackTypes.remove(trackType);
        }
        return this;
    }
}
