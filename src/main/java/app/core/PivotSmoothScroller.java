/*
 * Smooth scroller for a pivot-style RecyclerView layout. It points toward the target relative to
 * the first attached child and scales speed by the config's speedFactor. Once the target view is
 * found, it scrolls by the distance the LayoutHelper reports. On stop it hands selection back to
 * the owning PivotLayoutController, either selecting the reached view or recording a pending
 * selection and requesting layout. In every case it then clears the controller's smooth-scrolling
 * flag and pending scroller.
 */
package app.core;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class PivotSmoothScroller extends ScaledSmoothScroller {
    public final ChildViewCallback callbacks;
    public final LayoutHelper layoutHelper;
    public final RecyclerView recyclerView;

    @Override // androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // With an empty adapter no direction vector is returned.
        if (this.recyclerView.getAdapter().getItemCount() == 0) {
            return null;
        }
        // The first attached child is the reference position; items with no attached children end
        // in IllegalArgumentException.
        View firstVisibleChild = this.recyclerView.getChildAt(0);
        if (firstVisibleChild == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        PivotLayoutState pivotLayoutState = this.holder;
        int pivot = PivotLayoutState.getItemPosition(firstVisibleChild);
        // Direction is -1 when the target lies before that child, or after it in a reversed
        // layout; e.g. child position 10, target 4, not reversed gives -1.
        float direction = (pivotLayoutState.isLayoutReversed() ? targetPosition > pivot : targetPosition < pivot) ? -1.0f : 1.0f;
        return pivotLayoutState.config.isHorizontal() ? new PointF(direction, 0.0f) : new PointF(0.0f, direction);
    }

    @Override // app.core.ScaledSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float speedFactor = this.holder.config.speedFactor;
        // Multiplies the parent's per-pixel value, so a speedFactor of 2 doubles it.
        return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
    }

    @Override // app.core.ScaledSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final void onStop() {
        super.onStop();
        ChildViewCallback callback = this.callbacks;
        // Selection handling runs only when no animation is still running; the flag reset at the
        // end runs regardless.
        if (!this.animating) {
            View findViewByPosition = findViewByPosition(getTargetPosition());
            if (findViewByPosition != null) {
                PivotLayoutController controller = (PivotLayoutController) callback.owner;
                RecyclerView host = controller.host;
                DpadFocusHelper selection = controller.selection;
                // selectingFromScroll brackets the select call so the controller can tell the
                // selection came from this scroll; selecting needs focus, but dispatchSelection
                // runs either way.
                if (host.hasFocus()) {
                    controller.selectingFromScroll = true;
                    ((PivotLayoutState) controller.layoutHelper.layoutState).prepareChild(findViewByPosition);
                    selection.focusChild(findViewByPosition);
                    controller.selectingFromScroll = false;
                }
                selection.dispatchSelectionChanged();
            } else {
                // The target view is not laid out. A negative target is ignored; otherwise, if
                // setSelection reports a change, the pending offset becomes Integer.MIN_VALUE and
                // a layout is requested so the selection is applied afterwards.
                int i = getTargetPosition();
                if (i >= 0) {
                    PivotLayoutController controller = (PivotLayoutController) callback.owner;
                    DpadFocusHelper selection = controller.selection;
                    if (selection.updatePivot(i, 0)) {
                        selection.pivotOffset = Integer.MIN_VALUE;
                        selection.dirty = true;
                        controller.host.requestLayout();
                    }
                }
            }
        }
        PivotLayoutController controller = (PivotLayoutController) callback.owner;
        controller.scrollState.smoothScrolling = false;
        controller.pendingScroller = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        ((PivotLayoutState) this.layoutHelper.layoutState).prepareChild(view);
        int dist = this.layoutHelper.getDistance(view);
        // Zero distance means the view is already in place, so the action is left unchanged.
        if (dist == 0) {
            return;
        }
        // The single distance goes to dx when horizontal and stays in dist as dy when vertical;
        // e.g. horizontal with dist 120 gives dx 120, dy 0.
        int dx = this.holder.config.isHorizontal() ? dist : 0;
        if (!(!this.holder.config.isHorizontal())) {
            dist = 0;
        }
        // One component is always zero, so the straight-line length equals the absolute distance.
        int time = calculateTimeForScrolling((int) Math.sqrt((dx * dx) + (dist * dist)));
        Interpolator interpolator = this.mDecelerateInterpolator;
        action.update(dx, dist, time, interpolator);
    }

    public PivotSmoothScroller(RecyclerView recyclerView2, int targetPosition, int offset, PivotLayoutState pivotLayoutState, LayoutHelper layoutHelper2, ChildViewCallback callbacks2) {
        super(recyclerView2, pivotLayoutState);
        this.recyclerView = recyclerView2;
        this.layoutHelper = layoutHelper2;
        this.callbacks = callbacks2;
        setTargetPosition(targetPosition);
    }
}
