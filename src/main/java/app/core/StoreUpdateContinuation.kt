/*
 * Runs the transform on the current value in the given context, fails if that value was changed in
 * place, and writes the result back only when it differs.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import app.core.ht

suspend fun storeUpdateContinuation(store: ht<Any?>, context: CoroutineContext, flow: suspend (Any?) -> Any?): Any? {
    val sr = store.read(true) as LoadResult
    val result = withContext(context) { flow(sr.value) }
    val current = sr.value
    // A null value counts as hash 0 in this comparison.
    if ((current?.hashCode() ?: 0) != sr.hash)
        throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    if (sr.value != result) store.writeData(result, true)
    return result
}
