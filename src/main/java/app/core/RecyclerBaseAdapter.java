/*
 * Base adapter that forwards data-change notices to a shared observable and drives the binding of
 * view holders to positions. Subclasses supply the item count, holder creation and the
 * two-argument bind. bindViewHolder stamps position, optional stable id and flags on a first bind,
 * then calls the payload-aware onBindViewHolder, which by default falls back to the plain one.
 * Stable-id mode must be chosen before any observer registers, because setHasStableIds refuses to
 * change it afterwards.
 */
package app.core;

import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.os.TraceCompat;

public abstract class RecyclerBaseAdapter {

    /**
     * Shared observer list: every notify method forwards here unchanged, and any registered
     * observer blocks setHasStableIds.
     */
    public final AdapterDataObservable observable = new AdapterDataObservable(1);
    public boolean hasStableIds = false;
    public int policy = 1;

    public RecyclerBaseAdapter() {}

    public final void notifyChanged() {
        observable.notifyChanged();
    }

    public final void notifyItemRangeChanged(int startPosition, int count) {
        observable.notifyItemRangeChanged(startPosition, count);
    }

    public final void notifyItemRangeInserted(int startPosition, int count) {
        observable.notifyItemRangeInserted(startPosition, count);
    }

    public final void notifyItemRangeRemoved(int startPosition, int count) {
        observable.notifyItemRangeRemoved(startPosition, count);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        observable.notifyItemMoved(fromPosition, toPosition);
    }

    public boolean canRestoreState(ViewHolder viewHolder) {
        return false;
    }

    /**
     * A holder with no owner adapter counts as a new bind, and only then are position, id, flags
     * and tracing handled; a rebind just calls onBindViewHolder with the holder's current
     * payloads.
     */
    public final void bindViewHolder(ViewHolder holder, int position) {
        boolean isNewBind = holder.ownerAdapter == null;
        View view = holder.itemView;
        if (isNewBind) {
            holder.position = position;
            if (hasStableIds) {
                holder.itemId = getItemId(position);
            }
            // Clears the bits in 0x207 and then sets bit 1, so for example flags 0x20F become
            // 0x008 and then 0x009.
            holder.flags = (holder.flags & ~0x207) | 1;
            if (TraceCompat.isEnabled()) {
                Trace.beginSection(String.format("RV onBindViewHolder type=0x%X", Integer.valueOf(holder.itemViewType)));
            }
        }
        // Set after the isNewBind test, so a later bind of the same holder is treated as a rebind.
        holder.ownerAdapter = this;
        // Debug-only checks: a view with no parent must be attached exactly when the holder
        // reports temp-detached, and it must not be attached at all.
        if (RecyclerView.E) {
            if (view.getParent() == null && view.isAttachedToWindow() != holder.isTmpDetached()) {
                throw new IllegalStateException("Temp-detached state out of sync with reality. holder.isTmpDetached(): " + holder.isTmpDetached() + ", attached to window: " + view.isAttachedToWindow() + ", holder: " + holder);
            }
            if (view.getParent() == null && view.isAttachedToWindow()) {
                throw new IllegalStateException("Attempting to bind attached holder with no parent (AKA temp detached): " + holder);
            }
        }
        onBindViewHolder(holder, position, holder.getUnmodifiedPayloads());
        if (isNewBind) {
            // The payloads were handed to this bind, so they are cleared to keep them from
            // reaching the next one.
            ArrayList payloads = holder.payloads;
            if (payloads != null) {
                payloads.clear();
            }
            // -1025 is ~0x400, so this clears only bit 0x400 and keeps every other flag.
            holder.flags &= -1025;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ChildLayoutParams) {
                ((ChildLayoutParams) layoutParams).isVisible = true;
            }
            Trace.endSection();
        }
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

    /**
     * Throws IllegalStateException once any observer is registered, so this must be set before the
     * adapter is attached.
     */
    public final void setHasStableIds(boolean hasStableIds) {
        if (observable.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        this.hasStableIds = hasStableIds;
    }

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
