/*
 * Runs as a Runnable to move the layout's action bar through appcompat's public hide offset, which
 * first halts any running hide animation. Mode 0 shows the bar (offset 0), and any other mode moves
 * it up by its own full height (the offset is clamped to the bar's height).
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
                layout.setActionBarHideOffset(0);
                return;
            }
            default: {
                ActionBarOverlayLayout layout = this.layout;
                layout.setActionBarHideOffset(Integer.MAX_VALUE);
                return;
            }
        }
    }
}
