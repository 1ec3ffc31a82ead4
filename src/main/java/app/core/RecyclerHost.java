/*
 * A helper that snaps a RecyclerView's items into place: it knows its list and the distance from
 * a view to its snapped position, as {dx, dy}.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHost {
    public RecyclerView recyclerView;

    public abstract int[] distanceToSnap(RecyclerView.LayoutManager layoutManager, View targetView);
}
