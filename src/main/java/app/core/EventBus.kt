/*
 * The app's event bus: posted events reach every collector of events once the bus is started;
 * events posted before that are dropped.
 */
package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EventBus {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    @Volatile
    private var started = false

    val events: SharedFlow<Any> get() = flow

    fun start() {
        started = true
    }

    companion object {
        @JvmField
        val instance = EventBus()

        @JvmStatic
        fun post(event: Any) {
            if (instance.started) {
                instance.flow.tryEmit(event)
            }
        }
    }
}
