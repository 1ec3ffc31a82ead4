/*
 * A flow whose values a producer coroutine sends into a channel: the context the producer runs
 * in, the channel's capacity (-3 asks for the default, which the producer takes as buffered) and
 * what a full channel does with another value. handle sends the values into the producer's scope.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

abstract class FlowRequest(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val bufferSize: BufferOverflow,
) : SyncRequestHandler
