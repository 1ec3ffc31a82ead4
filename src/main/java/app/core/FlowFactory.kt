/*
 * Makes flows of blocks: collecting one runs its block in the block's context, and the values the
 * block hands on reach the collector in the collector's own context.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object FlowFactory {
    @JvmStatic
    fun create(source: ContextBlock): FlowHandle {
        val values: Flow<Any?> = flow { source.block.execute(this) }.flowOn(source.context)
        return object : FlowHandle {
            override suspend fun collect(collector: FlowCollector<Any?>) = values.collect(collector)
        }
    }
}
