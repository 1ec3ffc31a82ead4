/*
 * Aligns the children of a D-pad pivot layout on its keyline: the measurer knows the parent's
 * length and paddings, prepare takes the size of the child about to be placed, and getDistance is
 * how far the list must scroll for a laid out child to sit on the keyline. The layout copies its
 * orientation and reverse flag here before each pass, and tells onNoSpaceConsumed when a scroll
 * could lay out nothing more, so the list is at its edge.
 */
package app.core;

import android.view.View;

import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

public final class LayoutHelper {
    public final PivotLayoutManager layoutManager;
    public final PivotLayoutState layoutState;
    public final LayoutMeasurer measurer = new LayoutMeasurer();
    public boolean isVertical = true;
    public boolean reverseLayout;
    /** Size along the scrolling axis of the child last given to prepare. */
    public int childSize;
    /** Set when the last scroll laid out nothing more, cleared by the next prepare. */
    public boolean edgeReached;

    public LayoutHelper(PivotLayoutManager layoutManager, PivotLayoutState layoutState) {
        this.layoutManager = layoutManager;
        this.layoutState = layoutState;
    }

    public void prepare(View view) {
        this.childSize = this.layoutState.startAligner.measureSize(view);
        this.edgeReached = false;
    }

    /** Scroll distance that puts the child's start on the keyline for its size; 0 when it is there. */
    public int getDistance(View view) {
        oA aligner = this.layoutState.startAligner;
        return aligner.startOf(view) - this.measurer.resolveOffset(aligner.measureSize(view));
    }

    public void onNoSpaceConsumed() {
        this.edgeReached = true;
    }
}
