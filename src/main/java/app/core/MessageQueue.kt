/*
 * The unbounded queue of a PersistentStore's pending updates. enqueue gives Closed once the queue
 * is closed, SendFailed when the message could not be queued, and Unit when it was.
 */
package app.core

import kotlinx.coroutines.channels.Channel

class MessageQueue {
    private val channel = Channel<Any>(Channel.UNLIMITED)

    fun enqueue(message: Any): Any {
        val result = channel.trySend(message)
        return when {
            result.isClosed -> Closed(result.exceptionOrNull())
            result.isFailure -> SendFailed.INSTANCE
            else -> kotlin.Unit
        }
    }

    suspend fun receive(): Any = channel.receive()

    fun close(cause: Throwable?) {
        channel.close(cause)
    }
}
