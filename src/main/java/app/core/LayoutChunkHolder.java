/*
 * Recycles the children that a D-pad pivot layout scrolled out of its padded area. While a fill
 * request has recycling on, filling toward the start (direction 1) drops the children that now lie
 * wholly past the end, and filling toward the end drops those wholly before the start. Each
 * dropped child is removed from the layout and handed back to the recycler.
 */
package app.core;

import android.view.View;

import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

public final class LayoutChunkHolder {
    public final int capacity;
    public final PivotLayoutManager layoutManager;
    public final PivotLayoutState layoutState;
    public final boolean logging;

    public LayoutChunkHolder(int capacity, PivotLayoutManager layoutManager, PivotLayoutState layoutState, boolean logging) {
        this.capacity = capacity;
        this.layoutManager = layoutManager;
        this.layoutState = layoutState;
        this.logging = logging;
    }

    public void recycle(RecyclerPool recycler, LayoutParamsHolder request) {
        if (!request.recyclingEnabled) {
            return;
        }
        if (request.direction == 1) {
            recycleBottomViews(recycler, request);
        } else {
            recycleTopViews(recycler, request);
        }
    }

    /** Drops the children that end at or before the start of the padded area. */
    public void recycleTopViews(RecyclerPool recycler, LayoutParamsHolder request) {
        oA aligner = this.layoutState.startAligner;
        int limit = aligner.parentStart();
        for (int i = this.layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = this.layoutManager.getChildAt(i);
            if (child != null && aligner.endOf(child) <= limit) {
                recycleChild(recycler, child);
            }
        }
    }

    /** Drops the children that start at or after the end of the padded area. */
    public void recycleBottomViews(RecyclerPool recycler, LayoutParamsHolder request) {
        oA aligner = this.layoutState.startAligner;
        int limit = aligner.parentEnd();
        for (int i = this.layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = this.layoutManager.getChildAt(i);
            if (child != null && aligner.startOf(child) >= limit) {
                recycleChild(recycler, child);
            }
        }
    }

    private void recycleChild(RecyclerPool recycler, View child) {
        this.layoutManager.removeView(child);
        if (recycler != null) {
            recycler.recycleView(child);
        }
    }
}
