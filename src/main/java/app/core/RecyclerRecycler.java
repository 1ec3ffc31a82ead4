/*
 * Where the D-pad pivot layout takes the views it lays out: the view for the position that a
 * LayoutParamsHolder asks for, and a cached holder moved to that position when one is kept.
 */
package app.core;

import android.view.View;

public interface RecyclerRecycler {
    View getViewForPosition(LayoutParamsHolder params);

    boolean recycleIfAttached(LayoutParamsHolder params, LayoutState state);
}
