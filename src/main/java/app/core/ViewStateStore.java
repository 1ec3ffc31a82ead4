/*
 * Saved view states of a grid's children by key (the item position as text), least recently used
 * first out once more than capacity are kept. count is the number kept; both are read under lock.
 */
package app.core;

import android.os.Parcelable;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewStateStore {
    public final LockObject lock = new LockObject();
    public final int capacity;
    public int count;
    private final LinkedHashMap<String, SparseArray<Parcelable>> states = new LinkedHashMap<>(16, 0.75f, true);

    public ViewStateStore(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        this.capacity = capacity;
    }

    public final void saveState(String key, SparseArray<Parcelable> state) {
        synchronized (lock) {
            states.put(key, state);
            Iterator<String> eldest = states.keySet().iterator();
            while (states.size() > capacity) {
                eldest.next();
                eldest.remove();
            }
            count = states.size();
        }
    }

    public final SparseArray<Parcelable> remove(String key) {
        synchronized (lock) {
            SparseArray<Parcelable> removed = states.remove(key);
            count = states.size();
            return removed;
        }
    }
}
