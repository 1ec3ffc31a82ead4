/*
 * Names the slot of a coroutine context that an element fills; an element's getKey returns it,
 * and a context holds at most one element per key.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ContextKey extends CoroutineContext.Key<ContextElement> {
}
