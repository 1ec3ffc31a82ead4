/*
 * Scroll timing tied to a RecyclerView and a shared PivotLayoutState. calculateSpeedPerPixel
 * scales the parent's result by the helper's config speedFactor, and calculateTimeForScrolling
 * raises the parent's value to a floor based on the item count. startAnimation marks the instance
 * as animating and posts a DeferredTask5 on the helper's view.
 */
package app.core;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScaledSmoothScroller extends LinearSmoothScroller {
    public boolean animating;
    public final PivotLayoutState holder;

    public ScaledSmoothScroller(RecyclerView recyclerView, PivotLayoutState controller) {
        super(recyclerView.getContext());
        this.holder = controller;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        int dist = 30;
        int base = super.calculateTimeForScrolling(dx);
        int count = this.holder.startAligner.getItemCount();
        // Never faster than the distance spread over the item count.
        if (count > 0) {
            // For example, dx 100 with 10 items gives a floor of 100*30/10 = 300.
            return Math.max(base, (dx * dist) / count);
        }
        return base;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return this.holder.config.speedFactor * super.calculateSpeedPerPixel(displayMetrics);
    }

    public final void startAnimation() {
        this.animating = true;
        final View view = this.holder.recyclerView;
        // With no view attached, only the animating flag is set and nothing is posted.
        if (view != null) {
            view.postOnAnimation(new DeferredTask5(5, this, view));
        }
    }
}
