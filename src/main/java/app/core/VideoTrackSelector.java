/*
 * Chooses the player's tracks by its SelectionParameters; the parameters start unlimited and are
 * replaced whole.
 */
package app.core;

import android.content.Context;

public final class VideoTrackSelector {
    public final Context context;
    public SelectionParameters parameters = SelectionParameters.DEFAULT;

    public VideoTrackSelector(Context context) {
        this.context = context;
    }

    public final synchronized SelectionParameters getParameters() {
        return this.parameters;
    }

    public final synchronized void setParameters(SelectionParameters parameters) {
        this.parameters = parameters;
    }
}
