/*
 * Base adapter of the launcher's lists: a RecyclerView.Adapter of app.core ViewHolders. Subclasses
 * supply the item count, holder creation and the two-argument bind; the payload-aware
 * onBindViewHolder by default falls back to the plain one. notifyChanged hands on to
 * notifyDataSetChanged, and the library's notify methods, bindViewHolder and stable-id flag serve
 * the rest, so the RecyclerView showing the adapter hears every change.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final AdapterDataObservable observable = new AdapterDataObservable(1);
    public int policy = 1;

    public RecyclerBaseAdapter() {}

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public boolean canRestoreState(ViewHolder viewHolder) {
        return false;
    }

    public long getItemId(int position) {
        return -1L;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public abstract int getItemCount();

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}

    public void onViewAttachedToWindow(ViewHolder holder) {}

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public void onViewDetachedFromWindow(ViewHolder holder) {}

    public void onViewRecycled(ViewHolder holder) {}

    /**
     * Returns the given position unchanged when the holder belongs to this adapter, and -1
     * otherwise.
     */
    public int findPositionOf(RecyclerBaseAdapter adapter, ViewHolder holder, int position) {
        if (adapter == this) {
            return position;
        }
        return -1;
    }
}
