/*
 * Passes a channel row's list diff on to its ChannelAdapter as range notices. A move becomes a
 * change of the range it spans.
 */
package app.core;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class ItemsLoaded implements ListUpdateCallback {
    public final ChannelAdapter adapter;

    public ItemsLoaded(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count);
    }
}
