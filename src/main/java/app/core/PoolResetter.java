/*
 * Empties a pooled object before it is used again.
 */
package app.core;

public interface PoolResetter {
    void reset(Object pooled);
}
