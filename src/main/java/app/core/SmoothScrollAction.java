/*
 * Holds a pending smooth-scroll request for a RecyclerView and applies it on the next
 * runIfNecessary call. update records the distance, duration and interpolator and marks the action
 * changed. runIfNecessary then either jumps to a pending target position or starts the recorded
 * scroll, clearing the flag each time. It also counts back-to-back restarts so it can warn when
 * updates come too often.
 */
package app.core;

import android.util.Log;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed = false;
    public int consecutiveUpdates = 0;
    /**
     * A non-negative value means a jump to this position is pending, and that jump takes priority
     * over any changed scroll.
     */
    public int targetPosition = -1;

    public final void runIfNecessary(RecyclerView recyclerView) {
        int position = this.targetPosition;
        if (position >= 0) {
            // The target is reset to -1 before the jump so the jump happens once, and any changed
            // scroll is discarded.
            this.targetPosition = -1;
            recyclerView.getLayoutManager().scrollToPosition(position);
            this.changed = false;
            return;
        }
        if (this.changed) {
            Interpolator interpolator = this.interpolator;
            // Checking the interpolator first only chooses which message is thrown, since both
            // checks reject durations below 1.
            if (interpolator != null && this.duration < 1) {
                throw new IllegalStateException("If you provide an interpolator, you must set a positive duration");
            }
            int scrollDuration = this.duration;
            if (scrollDuration < 1) {
                throw new IllegalStateException("Scroll duration must be a positive number");
            }
            recyclerView.smoothScrollBy(this.dx, this.dy, interpolator, scrollDuration);
            int updates = this.consecutiveUpdates + 1;
            this.consecutiveUpdates = updates;
            // The count grows only while consecutive runs each apply a changed action, so the
            // eleventh restart in a row logs an error.
            if (updates > 10) {
                Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
            }
            this.changed = false;
            return;
        }
        // This is reached only when nothing was pending, which ends the run of consecutive
        // updates.
        this.consecutiveUpdates = 0;
    }

    public final void update(int dx, int dy, int duration, BaseInterpolator baseInterpolator) {
        this.dx = dx;
        this.dy = dy;
        this.duration = duration;
        this.interpolator = baseInterpolator;
        this.changed = true;
    }
}
