/*
 * One entry of a coroutine context, itself a context that holds just this entry. getKey names the
 * slot it fills, so that adding an element with the same key replaces it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
    ContextKey getKey();
}
