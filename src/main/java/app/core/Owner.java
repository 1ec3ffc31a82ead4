/*
 * What a grid's item listeners hang on to: the grid's layout manager, its child states (whose
 * saved-state policy, value, decides what happens to a detached item; none saved until it is set)
 * and the recycler whose detach listeners they join.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class Owner {
    public final RecyclerView.LayoutManager layoutManager;
    public final VerticalRecycler recycler;
    public final MediaBox childStates = new MediaBox(0);

    public Owner(RecyclerView.LayoutManager layoutManager, VerticalRecycler recycler) {
        this.layoutManager = layoutManager;
        this.recycler = recycler;
    }
}
