package app.core;

import android.util.SparseArray;

import java.util.Set;

public final class KeyedBucketStore {
    public SparseArray buckets;
    public int count;
    public Set keys;

    /**
     * buckets must be set before this call. Repeated calls with the same key return the same
     * BufferConfig.
     */
    public final BufferConfig getOrCreateBucket(final int key) {
        final SparseArray buckets = this.buckets;
        BufferConfig built = (BufferConfig) buckets.get(key);
        if (built == null) {
            built = new BufferConfig();
            buckets.put(key, built);
        }
        return built;
    }
}
