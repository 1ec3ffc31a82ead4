/*
 * Posted after a RecyclerView was asked to show a position: focuses the item view at that
 * adapter position, if it is laid out by then.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusAtPosition implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public FocusAtPosition(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
