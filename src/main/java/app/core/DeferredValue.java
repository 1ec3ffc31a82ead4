/*
 * A dependency that the component container may supply later: what its deferred lookups by key
 * or class give.
 */
package app.core;

public interface DeferredValue {
}
