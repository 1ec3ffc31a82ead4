/*
 * The resource engine's memory cache: resources sized by their byte count, and an evicted one is
 * recycled through the engine (resourceListener) on the main thread.
 */
package app.core;

public final class MemoryCache extends BoundedCache {
    public ResourceEngine resourceListener;

    public MemoryCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public int getSize(Object value) {
        return value == null ? 1 : ((Holder) value).getCount();
    }

    @Override
    public void onItemEvicted(Object key, Object value) {
        if (this.resourceListener != null && value != null) {
            this.resourceListener.resourcePool.recycle((Holder) value, true);
        }
    }
}
