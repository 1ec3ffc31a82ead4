/*
 * The recycler of the list being laid out, as the layout recycler receives it for one pass.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewRecycler {
    public final RecyclerView.Recycler recycler;

    public ViewRecycler(RecyclerView.Recycler recycler) {
        this.recycler = recycler;
    }
}
