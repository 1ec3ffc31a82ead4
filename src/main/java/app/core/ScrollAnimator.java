/*
 * RecyclerView's LinearSmoothScroller for the launcher's snapping lists: once the target view is
 * laid out, the subclass is asked for the scroll that brings it into place through a ScrollAction.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollAnimator extends LinearSmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = mDecelerateInterpolator;

    public ScrollAnimator(Context context) {
        super(context);
    }

    public abstract void onTargetFound(View targetView, ScrollAction action);

    /** Milliseconds to scroll this many pixels at the list's speed. */
    public final int calculateTimeForDistance(int distance) {
        return calculateTimeForScrolling(distance);
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        onTargetFound(targetView, new ScrollAction(action));
    }
}
