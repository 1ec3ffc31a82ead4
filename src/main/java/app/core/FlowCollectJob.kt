/*
 * Runs a request in a new channel-producing coroutine and then hands that coroutine to
 * ColorFactory.collectWith for the given collector. The coroutine context comes from the scope and
 * the request's context, and the channel is sized from the request's capacity and buffer size.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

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
            CommonUtils.createChannel(
                // 容量 -3 映射为 -2
                if (request.capacity == -3) -2 else request.capacity,
                request.bufferSize,
                4
            )
        val collector = SyncRequestCoroutine(request, null)

        val coroutine =
            ChannelProducer(coroutineContext, channel)

        // The producer is started before ColorFactory.collectWith receives it.
        coroutine.start(3, coroutine, collector)

        ColorFactory.collectWith(
            flow,
            coroutine,
            true
        )
    }
}
