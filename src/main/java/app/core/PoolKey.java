/*
 * A key of a pooled group map: once the map holds an equal key for the same group, the spare key
 * is handed back to its own pool through offer.
 */
package app.core;

public interface PoolKey {
    void offer();
}
