/*
 * A block of suspending work that hands what it makes to the collector it is given.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

fun interface SuspendBlock {
    suspend fun execute(collector: FlowCollector<Any?>)
}
