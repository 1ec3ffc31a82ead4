/*
 * Runs a request in a new channel-producing coroutine and then sends everything that coroutine
 * produces to the given collector, consuming its channel. The coroutine context comes from the
 * scope and the request's context, and the channel is sized from the request's capacity and buffer
 * size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 在新的生产者协程中运行请求，并将其通道中的元素全部发送给收集器。
 */
class FlowCollectJob(
    private val flow: Collector,
    private val request: FlowRequest
) {
    suspend fun run(scope: CoroutineScope) {
        val coroutineContext =
            AppHelpers.resolveValue(scope, request.context)
        val channel =
            Channel<Any?>(
                // 容量 -3 映射为 -2
                if (request.capacity == -3) -2 else request.capacity,
                request.bufferSize
            )
        val collector: suspend ProducerScope<Any?>.() -> kotlin.Unit = { runSyncRequestCoroutine(this, request) }

        val coroutine =
            ProducerCoroutine(coroutineContext, channel)

        // The producer is started before its values are collected.
        coroutine.start(CoroutineStart.ATOMIC, coroutine, collector)

        coroutine.consumeEach { flow.emit(it) }
    }
}
