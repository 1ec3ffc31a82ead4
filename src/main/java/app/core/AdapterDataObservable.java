/*
 * The observers of an adapter's data: each change notice goes to every registered observer,
 * newest first, as RecyclerView's adapters do. Observers are RecyclerView.AdapterDataObservers.
 */
package app.core;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterDataObservable extends Observable {
    public final int kind;

    public AdapterDataObservable(int kind) {
        this.kind = kind;
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public void notifyChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((RecyclerView.AdapterDataObserver) mObservers.get(i)).onChanged();
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((RecyclerView.AdapterDataObserver) mObservers.get(i)).onItemRangeChanged(positionStart, itemCount);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((RecyclerView.AdapterDataObserver) mObservers.get(i)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((RecyclerView.AdapterDataObserver) mObservers.get(i)).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /** One item moved: every observer hears of a range of one item from fromPosition to toPosition. */
    public void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((RecyclerView.AdapterDataObserver) mObservers.get(i)).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }
}
