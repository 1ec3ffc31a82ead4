/*
 * Works out the extra space a D-pad pivot layout lays out beyond the visible area. While the list
 * scrolls, the side being filled gets one more page (the padded length), so the children that are
 * about to come into view are ready; otherwise there is none.
 */
package app.core;

public final class RecyclerHelper {
    public final PivotLayoutState layoutState;

    public RecyclerHelper(PivotLayoutState layoutState) {
        this.layoutState = layoutState;
    }

    public void update(LayoutParamsHolder request) {
        int extra = this.layoutState.isScrolling() ? this.layoutState.startAligner.helper.getTotalSpace() : 0;
        if (request.direction == 1) {
            request.extraLayoutSpaceStart = extra;
            request.extraLayoutSpaceEnd = 0;
        } else {
            request.extraLayoutSpaceStart = 0;
            request.extraLayoutSpaceEnd = extra;
        }
    }
}
