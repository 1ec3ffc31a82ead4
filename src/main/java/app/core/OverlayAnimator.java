/*
 * Runs as a Runnable to slide the layout's lli view with a ViewPropertyAnimator. Mode 0 moves it
 * to translationY 0, and any other mode moves it up by its own full height. Each run first calls
 * O() on the layout, then stores the new animation in ill with oil as its listener.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimator implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimator(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ActionBarOverlayLayout layout = this.layout;
                layout.O();
                layout.ill = layout.lli.animate().translationY(0.0f).setListener(layout.oil);
                return;
            }
            default: {
                ActionBarOverlayLayout layout = this.layout;
                layout.O();
                layout.ill = layout.lli.animate().translationY(-layout.lli.getHeight()).setListener(layout.oil);
                return;
            }
        }
    }
}
