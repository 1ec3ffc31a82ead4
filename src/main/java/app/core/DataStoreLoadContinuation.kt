/*
 * Runs as the body of a flow: it reads a state on the context that dataStore.lli.O() returns, then
 * emits, throws or stops depending on that state's type. Only a LoadResult state falls through to the
 * end, where the flow keeps forwarding everything from a chained flow built over dataStore's
 * cache.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class DataStoreLoadContinuation(
    private val dataStore: ht<*>,
) : suspend (FlowCollector<Any?>) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // withContext suspends until the Zs block returns, so nothing is emitted before this read
        // completes.
        val state: CodedValue = withContext(dataStore.scope.coroutineContext, Zs(dataStore, null))
        when (state) {
            is LoadResult -> {
                collector.emit(state.value)
            }

            is UnexpectedState -> {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            is Failure -> {
                throw state.exception
            }

            is InvalidState -> {
                // Returning here ends the flow with no value and no error.
                return
            }
        }
        // After the initial value, keep forwarding later states from the in-memory cache.
        val cache = dataStore.inMemoryCache as MutableStateFlow<*>
        val updates = QG(
            Ks(
                0,
                SG(
                    3,
                    SG(
                        4,
                        SG(0, Es(dataStore, null), cache),
                        Fs(2, null)
                    ),
                    Gs(state, null)
                )
            ),
            Hs(dataStore, null)
        )
        // emitAll suspends until updates completes, so this call ends only when that chained flow
        // does.
        collector.emitAll(updates)
    }
}
