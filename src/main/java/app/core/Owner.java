/*
 * What a grid's item listeners hang on to: the grid's layout manager, whose saved-state policy
 * decides what happens to a detached item, and the recycler whose detach listeners they join.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class Owner {
    public final RecyclerView.LayoutManager layoutManager;
    public final VerticalRecycler recycler;

    public Owner(RecyclerView.LayoutManager layoutManager, VerticalRecycler recycler) {
        this.layoutManager = layoutManager;
        this.recycler = recycler;
    }
}
