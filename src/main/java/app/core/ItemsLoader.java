/*
 * Compares a channel row's previous programs with the ones its ChannelAdapter now holds: the same
 * item when the program ids match, the same content when the programs are equal.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ItemsLoader extends DiffUtil.Callback {
    public final List<Program> oldList;
    public final ChannelAdapter adapter;

    public ItemsLoader(List<Program> oldList, ChannelAdapter adapter) {
        this.oldList = oldList;
        this.adapter = adapter;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return adapter.getListData().size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).id == adapter.getListData().get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(adapter.getListData().get(newItemPosition));
    }
}
