/*
 * Scrolls a leanback grid in the direction given by the sign of pendingDirection. The target
 * position starts at -2. When scrolling stops, the direction is cleared and the view at the target
 * position is smoothly selected. The grid is reached through its public API: it is horizontal when
 * it is a HorizontalGridView, and its flow runs backwards when it is horizontal and right-to-left.
 */
package app.core;

import android.graphics.PointF;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SmoothGridScroller extends LinearSmoothScroller {
    public final BaseGridView layoutManager;
    public final boolean reverse;
    public int pendingDirection;

    public SmoothGridScroller(BaseGridView gridLayoutManager, int i, boolean z) {
        super(gridLayoutManager.getContext());
        this.layoutManager = gridLayoutManager;
        this.pendingDirection = i;
        this.reverse = z;
        setTargetPosition(-2);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        int i2;
        int i3 = this.pendingDirection;
        // Only the sign of pendingDirection matters: -3 gives a unit step of -1. A value of 0
        // returns no vector, and onStop sets it to 0.
        if (i3 == 0) {
            return null;
        }
        BaseGridView gridLayoutManager = this.layoutManager;
        boolean horizontal = gridLayoutManager instanceof HorizontalGridView;
        // A reversed flow inverts the scroll direction.
        if (horizontal && gridLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            i2 = i3 > 0 ? -1 : 1;
        } else {
            i2 = i3 < 0 ? -1 : 1;
        }
        // A horizontal grid steps on the x axis, a vertical one on the y axis.
        if (horizontal) {
            return new PointF(i2, 0.0f);
        }
        return new PointF(0.0f, i2);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.pendingDirection = 0;
        View view = findViewByPosition(getTargetPosition());
        if (view != null) {
            this.layoutManager.setSelectedPositionSmooth(getTargetPosition());
        }
    }
}
