/*
 * An entry of a reusable pool: its key and value, both cleared when it goes back to the pool.
 */
package app.core;

public final class PooledItem {
    public Object key;
    public Object value;
}
