/*
 * Gives the D-pad pivot layout the views it fills with: getViewForPosition hands out the view for
 * the request's position and moves the request on, and recycleIfAttached files a cached holder
 * under the request's position (false when there is none). The fill code asks hasMore while the
 * request's position lies inside the item count, and takes each view through nextView.
 */
package app.core;

import android.view.View;

public interface RecyclerRecycler {
    View getViewForPosition(LayoutParamsHolder request);

    boolean recycleIfAttached(LayoutParamsHolder request, LayoutState state);

    default boolean hasMore(LayoutParamsHolder request, LayoutState state) {
        return request.currentPosition >= 0 && request.currentPosition < state.itemCount;
    }

    default View nextView(LayoutParamsHolder request) {
        return getViewForPosition(request);
    }
}
