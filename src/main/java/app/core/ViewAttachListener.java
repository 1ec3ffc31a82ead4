/*
 * Told when a list lets go of one of its item holders so that the holder can be used again: the
 * D-pad list hears of its own ItemHolders, the leanback grid of its ViewHolders. Each does
 * nothing unless a listener overrides it.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewAttachListener extends RecyclerView.RecyclerListener {
    default void onChildRecycled(ItemHolder holder) {
    }

    default void onViewDetached(ViewHolder holder) {
    }

    @Override
    default void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemHolder) {
            onChildRecycled((ItemHolder) holder);
        }
    }
}
