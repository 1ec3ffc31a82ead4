/*
 * The test that skips the states a data flow has already emitted: a LoadResult whose version is
 * not above the start state's was read before (or is that same read), so it is dropped; the
 * first state that fails the test, and all after it, go on.
 */
package app.core

import kotlin.coroutines.Continuation

class Gs(
    @JvmField val start: CodedValue,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state is LoadResult && state.code <= start.code
}
