/*
 * A store of one value that callers watch: collect hands each value the store holds to the
 * collector, in order, and getLayoutInfo gives the store's stream of values.
 */
package app.core

interface Schema2 {
    suspend fun collect(collector: suspend (Any?) -> Any?): Any?

    fun getLayoutInfo(): ValueStream
}
