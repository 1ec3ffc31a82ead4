/*
 * The stored body of one cache entry, as a CacheConfig describes it.
 */
package app.core;

public interface CacheBody {
}
