/*
 * Keeps AutoCloseable resources by key in a CloseableRegistry and closes them when they are
 * replaced or when the store is cleared. Reads and writes of the map take the registry lock. The
 * closed flag makes clear close everything only once and makes later setCloseable calls close
 * their argument at once. onCleared is the hook subclasses override. It is androidx's ViewModel,
 * so a view model provider creates and keeps its subclasses.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableStore extends ViewModel {
    public final CloseableRegistry closeables = new CloseableRegistry();

    public void onCleared() {
    }

    public final void setCloseable(String key, AutoCloseable closeable) {
        CloseableRegistry registry = this.closeables;
        if (registry != null) {
            // Once the registry is closed, new resources are closed at once instead of being
            // stored, so nothing added after clear can leak.
            if (registry.closed) {
                CloseableRegistry.closeQuietly(closeable);
                return;
            }
            AutoCloseable oldCloseable;
            synchronized (registry.lock) {
                oldCloseable = (AutoCloseable) registry.entries.put(key, closeable);
            }
            // The replaced resource is closed after the lock is released, so a slow close does not
            // block other callers.
            CloseableRegistry.closeQuietly(oldCloseable);
        }
    }

    public final AutoCloseable getCloseable(String key) {
        CloseableRegistry registry = this.closeables;
        if (registry != null) {
            synchronized (registry.lock) {
                AutoCloseable result = (AutoCloseable) registry.entries.get(key);
                return result;
            }
        }
        return null;
    }

    public final void clear() {
        CloseableRegistry registry = this.closeables;
        // The closed flag is set before the lock is taken, so a second clear skips closing.
        // onCleared below still runs on every call.
        if (registry != null && !registry.closed) {
            registry.closed = true;
            synchronized (registry.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) registry.entries.values()) {
                    CloseableRegistry.closeQuietly(closeable);
                }
                // Besides the keyed entries, the pending collection is closed as well and then
                // emptied.
                Iterator iterator = registry.pending.iterator();
                while (iterator.hasNext()) {
                    CloseableRegistry.closeQuietly((AutoCloseable) iterator.next());
                }
                registry.pending.clear();
            }
        }
        onCleared();
    }
}
