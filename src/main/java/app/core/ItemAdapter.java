/*
 * A row's item adapter: the RecyclerView adapter of a row's grid. It shows the row's items
 * (an ObjectAdapter) with the presenter that the items' selector picks for each, one view type a
 * presenter, and wraps each created view in an ItemViewHolder2. It holds the callback that wraps
 * item views (handler) and the focus zoom of its items, and calls hooks while it binds, attaches
 * and recycles item view holders and when a presenter is added. Each hook does nothing here;
 * SelectionBinder overrides them.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder2> {
    public ObjectAdapter items;
    public ChildViewCallback handler;
    public ZoomHighlighter zoom;
    /** The presenters seen so far; a presenter's index is its view type. */
    private final ArrayList<Presenter> presenters = new ArrayList<>();

    private final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    /** Replaces the row's items; null empties the row. */
    public void setItems(ObjectAdapter items) {
        if (this.items == items) {
            return;
        }
        if (this.items != null) {
            this.items.unregisterObserver(observer);
        }
        this.items = items;
        if (items != null) {
            items.registerObserver(observer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Presenter presenter = items.getPresenter(items.get(position));
        int type = presenters.indexOf(presenter);
        if (type < 0) {
            presenters.add(presenter);
            type = presenters.size() - 1;
            trimRecycledViews(presenter, type);
        }
        return type;
    }

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter presenter = presenters.get(viewType);
        Presenter.ViewHolder itemHolder = presenter.onCreateViewHolder(parent);
        ItemViewHolder2 holder = new ItemViewHolder2(presenter, itemHolder.view, (ViewHolder2) itemHolder);
        final ZoomHighlighter zoom = this.zoom;
        if (zoom != null) {
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> zoom.onItemFocused(v, hasFocus));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        holder.payload = items.get(position);
        holder.presenter.onBindViewHolder(holder.itemHolder, holder.payload);
        bindViewHolder(holder);
        attachClickListener(holder);
    }

    @Override
    public void onViewRecycled(ItemViewHolder2 holder) {
        detachClickListener(holder);
        holder.presenter.onUnbindViewHolder(holder.itemHolder);
        holder.payload = null;
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder2 holder) {
        onViewAttached(holder);
        holder.presenter.onViewAttachedToWindow(holder.itemHolder);
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder2 holder) {
        holder.presenter.onViewDetachedFromWindow(holder.itemHolder);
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
