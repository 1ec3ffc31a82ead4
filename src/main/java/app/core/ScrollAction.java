/*
 * The next step of a smooth scroll, as RecyclerView runs it: update sets the distance, the
 * duration and the interpolator.
 */
package app.core;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public final RecyclerView.SmoothScroller.Action action;

    public ScrollAction(RecyclerView.SmoothScroller.Action action) {
        this.action = action;
    }

    public final void update(int dx, int dy, int duration, Interpolator interpolator) {
        action.update(dx, dy, duration, interpolator);
    }
}
