/*
 * Marker values of the flow combinators: UNINITIALIZED stands in a slot that has received no value
 * yet, so that a received null still counts as a value.
 */
package app.core

object FlowSymbols {
    @JvmField
    val UNINITIALIZED: Any = Any()
}
