/*
 * Scrolls a D-pad pivot list to a position: smoothScrollTo starts a PivotSmoothScroller toward it
 * and remembers it as the pending scroller while the scroll runs. When the scroller stops it
 * selects the reached item through selection (selectingFromScroll tells the selection code the
 * change came from the scroll), or leaves the position pending for the next layout of host.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class PivotLayoutController {
    public final RecyclerView host;
    public final DpadFocusHelper selection;
    public final LayoutHelper layoutHelper;
    public final ScrollFlags scrollState = new ScrollFlags();
    public boolean selectingFromScroll;
    public PivotSmoothScroller pendingScroller;

    public PivotLayoutController(RecyclerView host, DpadFocusHelper selection, LayoutHelper layoutHelper) {
        this.host = host;
        this.selection = selection;
        this.layoutHelper = layoutHelper;
    }

    /** Starts a smooth scroll to the position; the layout manager stops a running one first. */
    public void smoothScrollTo(int position) {
        PivotSmoothScroller scroller = new PivotSmoothScroller(this.host, position, 0,
                this.layoutHelper.layoutState, this.layoutHelper, new ChildViewCallback(this));
        this.pendingScroller = scroller;
        this.scrollState.smoothScrolling = true;
        this.host.getLayoutManager().startSmoothScroll(scroller);
    }

    /** Whether a smooth scroll of the list is running. */
    public static final class ScrollFlags {
        public boolean smoothScrolling;
    }
}
