/*
 * The state of a predictive back gesture copied from the platform's BackEvent: where the touch
 * is, how far the gesture has gone (0 to 1) and which edge it started from.
 */
package app.core;

import android.window.BackEvent;

public final class BackEventInfo {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventInfo(BackEvent backEvent) {
        this.touchX = backEvent.getTouchX();
        this.touchY = backEvent.getTouchY();
        this.progress = backEvent.getProgress();
        this.swipeEdge = backEvent.getSwipeEdge();
    }
}
