/*
 * A row's item adapter: it holds the row's items, the callback that wraps item views (handler)
 * and the focus zoom of its items, and calls hooks while it creates, binds, attaches and recycles
 * item view holders. Each hook does nothing here; SelectionBinder overrides them.
 */
package app.core;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

public abstract class ItemAdapter {
    public ObjectAdapter items;
    public ChildViewCallback handler;
    public ZoomHighlighter zoom;

    /** Replaces the row's items; null empties the row. */
    public void setItems(ObjectAdapter items) {
        this.items = items;
    }

    /** Called when a presenter of the given view type is added, to size its recycled-view pool. */
    public void trimRecycledViews(Presenter recycler, int poolMax) {
    }

    public void bindViewHolder(ItemViewHolder2 viewHolder) {
    }

    public void attachClickListener(ItemViewHolder2 viewHolder) {
    }

    public void detachClickListener(ItemViewHolder2 viewHolder) {
    }

    public void onViewAttached(ItemViewHolder2 viewHolder) {
    }
}
