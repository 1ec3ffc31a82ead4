/*
 * Posted after a list was scrolled to a position whose item was not laid out yet (kind 2): once
 * the layout has run, the item view at that position takes focus if it exists and can take it.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListFocusTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final int kind;

    public ListFocusTask(RecyclerView recyclerView, int position, int kind) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        View itemView = holder != null ? holder.itemView : null;
        if (itemView != null && itemView.isFocusable()) {
            itemView.requestFocus();
        }
    }
}
