/*
 * Scrolls a leanback GridLayoutManager in the direction given by the sign of pendingDirection.
 * targetPosition starts at -2. When scrolling stops, the direction is cleared and the view at the
 * target position is passed to the layout manager's n0.
 */
package app.core;

import android.graphics.PointF;
import android.view.View;

import androidx.leanback.widget.GridLayoutManager;

public final class SmoothGridScroller extends BaseSmoothScroller {
    public final GridLayoutManager layoutManager;
    public final boolean reverse;
    public int pendingDirection;

    public SmoothGridScroller(GridLayoutManager gridLayoutManager, int i, boolean z) {
        super(gridLayoutManager);
        this.layoutManager = gridLayoutManager;
        this.pendingDirection = i;
        this.reverse = z;
        this.targetPosition = -2;
    }

    @Override
    public final PointF scrollVectorFor(int i) {
        int i2;
        int i3 = this.pendingDirection;
        // Only the sign of pendingDirection matters: -3 gives a unit step of -1. A value of 0
        // returns no vector, and onStop sets it to 0.
        if (i3 == 0) {
            return null;
        }
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // Layout flag 0x40000 inverts the scroll direction.
        if ((gridLayoutManager.loo & 262144) != 0) {
            i2 = i3 > 0 ? -1 : 1;
        } else {
            i2 = i3 < 0 ? -1 : 1;
        }
        // When lll is 0 the step goes on the x axis, otherwise on the y axis.
        if (gridLayoutManager.lll == 0) {
            return new PointF(i2, 0.0f);
        }
        return new PointF(0.0f, i2);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.pendingDirection = 0;
        View view = findViewByPosition(this.targetPosition);
        if (view != null) {
            this.layoutManager.n0(view, true);
        }
    }
}
