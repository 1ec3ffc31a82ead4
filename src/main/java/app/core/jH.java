/*
 * The focus zoom of a leanback item view: animate grows the view to its scale when selected and
 * back to 1 when not, at once when immediate is set and over 150 ms otherwise.
 */
package app.core;

import android.view.View;

public final class jH {
    public final View view;
    public final float scale;

    public jH(View view, float scale) {
        this.view = view;
        this.scale = scale;
    }

    public void animate(boolean selected, boolean immediate) {
        float target = selected ? this.scale : 1.0f;
        this.view.animate().cancel();
        if (immediate) {
            this.view.setScaleX(target);
            this.view.setScaleY(target);
            return;
        }
        this.view.animate().scaleX(target).scaleY(target).setDuration(150L).start();
    }
}
