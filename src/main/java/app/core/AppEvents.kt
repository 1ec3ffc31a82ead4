/*
 * The app's shared event streams: events, which the main activity follows while it runs, and bus,
 * which the main view model follows. Each is a hot flow that emitters write into.
 */
package app.core

import kotlinx.coroutines.flow.MutableSharedFlow

object AppEvents {
    @JvmField
    val events = EventStream()

    @JvmField
    val bus = EventStream()

    class EventStream {
        val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)
    }
}
