/*
 * Wraps each emitted value with the buffer size and hands it to the channel, then yields the
 * calling coroutine (kotlinx's yield: it redispatches when the dispatcher needs it, and lets other
 * waiting tasks run first otherwise).
 */
package app.core

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

class BufferedEmitter(private val channel: SendChannel<Any?>, private val bufferSize: Int) : Collector {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(bufferSize, value))
        // Yield after each send so the other sources get a chance to emit
        yield()
    }
}
