/*
 * Where a layout gets the views of a list's items: the view for an adapter position, taken from
 * scrap or cache or newly bound, and recycleView takes back a view the layout removed. A view
 * holder that sits in scrap keeps the pool it came from.
 */
package app.core;

import android.view.View;

public abstract class RecyclerPool {
    public abstract View getViewForPosition(int position);

    public abstract void recycleView(View view);

    /** The same as getViewForPosition. */
    public final View getViewAt(int position) {
        return getViewForPosition(position);
    }
}
