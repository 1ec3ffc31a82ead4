/*
 * The receiving end of a flow: each value that a flow produces is handed to emit, which may
 * suspend until the collector has taken it.
 */
package app.core

interface Collector {
    suspend fun emit(value: Any?)
}
