/*
 * Hooks that a row's item adapter calls on its listener while it creates, binds, attaches and
 * recycles item view holders. Each hook does nothing here; SelectionBinder overrides them.
 */
package app.core;

public abstract class ItemAdapter {
    /** Called when a presenter of the given view type is added, to size its recycled-view pool. */
    public void trimRecycledViews(ItemPresenter recycler, int poolMax) {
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
