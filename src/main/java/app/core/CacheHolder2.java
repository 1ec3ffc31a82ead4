/*
 * Holds the preferences a data store last published, over the store that loads them. replace
 * freezes the new preferences and makes them the current ones; publish does the same after an
 * edit.
 */
package app.core;

public final class CacheHolder2 {
    public final Schema2 store;
    public volatile MutableCache current;

    public CacheHolder2(Schema2 store) {
        this.store = store;
    }

    public final void replace(MutableCache cache) {
        cache.frozen.set(true);
        this.current = cache;
    }

    public static void publish(CacheHolder2 holder, MutableCache cache) {
        holder.replace(cache);
    }
}
