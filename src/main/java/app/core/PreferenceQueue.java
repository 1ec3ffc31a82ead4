/*
 * A queue of strings kept in shared preferences under key, stored as the items each followed by
 * separator. Changes are made in memory and the whole queue is written back on the executor.
 * create reads the queue that was saved, skipping empty entries.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Holds the queue twice, as items in memory and as one joined string in preferences; every shown
 * read or change of items locks on items, so create, add, remove and peek never interleave.
 */
public final class PreferenceQueue {
    public static final String KEY = "topic_operation_queue";
    public static final String SEPARATOR = ",";

    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    public final Executor executor;
    public final ArrayDeque<String> items = new ArrayDeque<>();

    public PreferenceQueue(SharedPreferences prefs, String key, String separator, Executor executor) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
    }

    public static PreferenceQueue create(SharedPreferences prefs, Executor executor) {
        PreferenceQueue queue = new PreferenceQueue(prefs, KEY, SEPARATOR, executor);
        synchronized (queue.items) {
            queue.items.clear();
            String saved = prefs.getString(queue.key, "");
            // An absent string reads as empty, and a string with no separator is not read either;
            // split with limit -1 keeps trailing empty pieces, so "a,b," gives "a", "b" and "",
            // and the empty check below drops the last.
            if (!TextUtils.isEmpty(saved) && saved.contains(queue.separator)) {
                for (String item : saved.split(queue.separator, -1)) {
                    if (!TextUtils.isEmpty(item)) {
                        queue.items.add(item);
                    }
                }
            }
        }
        return queue;
    }

    public final boolean add(String item) {
        // An item holding the separator would come back as two items once the saved string is
        // split again, and an empty one would be dropped on reading, so both are refused with
        // false and nothing is written.
        if (TextUtils.isEmpty(item) || item.contains(separator)) {
            return false;
        }
        synchronized (items) {
            boolean added = items.add(item);
            if (added) {
                scheduleWrite();
            }
            return added;
        }
    }

    public final boolean remove(Object item) {
        synchronized (items) {
            // Removes only the first equal item, and a write is scheduled only when one was
            // removed.
            boolean removed = items.remove(item);
            if (removed) {
                scheduleWrite();
            }
            return removed;
        }
    }

    public final String peek() {
        synchronized (items) {
            // Null when the queue is empty; the head stays in place.
            return items.peek();
        }
    }

    private void scheduleWrite() {
        executor.execute(new RunnableTask(13, this));
    }
}
