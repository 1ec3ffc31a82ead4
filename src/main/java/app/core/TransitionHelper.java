/*
 * How the items of a row are decorated, built once per row presenter. mode is 1 for no shadow, 2
 * for a drawn shadow and 3 for the platform's elevation shadow; enabled turns dimming on, and
 * overlayed means items are wrapped so the dim colour and rounded corners can be drawn over them.
 */
package app.core;

import android.view.View;

public final class TransitionHelper {
    public static final int MODE_NONE = 1;
    public static final int MODE_DRAWN = 2;
    public static final int MODE_ELEVATION = 3;

    public final boolean enabled;
    public final boolean overlayed;
    public final int mode;
    public final boolean headerEnabled;
    public final ZoomConfig zoomConfig;
    public final float shadowElevation;

    public TransitionHelper(boolean enabled, boolean overlayed, int mode, boolean headerEnabled, ZoomConfig zoomConfig, float shadowElevation) {
        this.enabled = enabled;
        this.overlayed = overlayed;
        this.mode = mode;
        this.headerEnabled = headerEnabled;
        this.zoomConfig = zoomConfig;
        this.shadowElevation = shadowElevation;
    }

    /** Gives an item view its shadow, when this helper draws one. */
    public final void applyShadow(View view) {
        if (mode == MODE_ELEVATION) {
            view.setElevation(shadowElevation);
        }
    }
}
