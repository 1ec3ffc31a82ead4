/*
 * Collects a list diff's updates and passes them on to a list update callback, merging runs of
 * the same kind of update into one call; flushPending sends the last merged update. The merging is
 * the recycler library's.
 */
package app.core;

import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingCallback extends BatchingListUpdateCallback {
    public BatchingCallback(ListUpdateCallback callback) {
        super(callback);
    }

    public void insert(int position, int count) {
        onInserted(position, count);
    }

    public void remove(int position, int count) {
        onRemoved(position, count);
    }

    public void move(int fromPosition, int toPosition) {
        onMoved(fromPosition, toPosition);
    }

    public void change(int position, int count, Object payload) {
        onChanged(position, count, payload);
    }

    public void flushPending() {
        dispatchLastEvent();
    }
}
