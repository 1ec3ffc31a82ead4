/*
 * Collects a row presenter's choices (dimming, shadow, rounded corners, z-ordering, header, zoom
 * range) and builds the TransitionHelper that applies them.
 */
package app.core;

import android.content.Context;

public final class PresenterBuilder {
    public boolean dimming;
    public boolean shadow = true;
    public boolean roundedCorners;
    public boolean zOrder = true;
    public boolean headerEnabled = true;
    public ZoomConfig zoomConfig;

    public final TransitionHelper build(Context context) {
        int mode;
        if (!shadow) {
            mode = TransitionHelper.MODE_NONE;
        } else if (zOrder) {
            mode = TransitionHelper.MODE_ELEVATION;
        } else {
            mode = TransitionHelper.MODE_DRAWN;
        }
        float density = context.getResources().getDisplayMetrics().density;
        float elevation = (zoomConfig != null ? zoomConfig.max : 0.0f) * density;
        // Only rounded corners wrap items; an unwrapped item is dimmed through its foreground.
        boolean overlayed = roundedCorners;
        return new TransitionHelper(dimming, overlayed, mode, headerEnabled, zoomConfig, elevation);
    }
}
