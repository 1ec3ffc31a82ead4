/*
 * Hands a D-pad pivot layout the views for a scroll's fill: while a scroll runs it holds that
 * scroll's recycler, gives the view at the request's position and moves the request on. It keeps
 * no cached holders, so recycleIfAttached finds none.
 */
package app.core;

import android.view.View;

public final class ScrollLayoutHelper implements RecyclerRecycler {
    /** The recycler of the scroll in progress, or null between scrolls. */
    public RecyclerPool recycler;

    @Override
    public View getViewForPosition(LayoutParamsHolder request) {
        View view = this.recycler.getViewForPosition(request.currentPosition);
        request.moveToNextPosition();
        return view;
    }

    @Override
    public boolean recycleIfAttached(LayoutParamsHolder request, LayoutState state) {
        return false;
    }
}
