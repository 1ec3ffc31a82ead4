/*
 * A decoded image resource: the value it wraps, that value's class, its size in bytes for cache
 * accounting, and release, which hands pooled memory back once nothing uses it.
 */
package app.core;

public interface Holder {
    Class getType();

    Object get();

    int getCount();

    void release();
}
