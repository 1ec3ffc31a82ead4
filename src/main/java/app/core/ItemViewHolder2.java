/*
 * Row holder that pairs a leanback Presenter with an inner ViewHolder2 and has slots for a cached
 * item and a payload; its release does no more than a null check.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.Presenter;

public final class ItemViewHolder2 extends ViewHolder implements Releasable {
    public ItemCache cachedItem;
    public final Presenter presenter;
    public final ViewHolder2 itemHolder;
    public Object payload;

    public ItemViewHolder2(Presenter presenter, View view, ViewHolder2 itemHolder) {
        super(view);

        this.presenter = presenter;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void release() {
        // getClass() only throws NullPointerException if itemHolder is null; nothing is actually
        // released.
        this.itemHolder.getClass();
    }
}
