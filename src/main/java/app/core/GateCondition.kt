/*
 * The test of a GatedCollector in gate mode: values are dropped while it holds.
 */
package app.core

interface GateCondition {
    suspend operator fun invoke(value: Any?): Boolean
}
