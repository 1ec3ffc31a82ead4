/*
 * Compares the app row's old and new lists off the main thread, then on the main thread applies
 * the new list to the adapter and runs the commit callback. A newer submission (a higher
 * generation in the adapter) makes this result stale, and then nothing is applied.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffTask implements Runnable {
    public final HomeAppsAdapter differ;
    public final List oldList;
    public final List newList;
    public final int generation;
    public final Runnable commitCallback;

    public DiffTask(HomeAppsAdapter differ, List oldList, List newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Checks.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return areItemsTheSame(oldItemPosition, newItemPosition);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (differ.maxScheduledGeneration != generation) {
                return;
            }
            differ.list = newList;
            differ.readOnlyList = newList;
            result.dispatchUpdatesTo(differ);
            commitCallback.run();
        });
    }
}
