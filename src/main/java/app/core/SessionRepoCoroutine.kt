/*
 * The combining step of a flow made of several flows: each time every source has a value,
 * invokeTriple gets the collector and the latest values in source order. Kind 1 emits those
 * values to the collector as one list.
 */
package app.core

class SessionRepoCoroutine(@JvmField val arity: Int, @JvmField val kind: Int) {
    suspend fun invokeTriple(collector: Collector, values: Array<*>) {
        collector.emit(values.toList())
    }
}
