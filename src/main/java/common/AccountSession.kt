/*
 * The signed-in account as the phone layout shows it: the last known state, when it was last
 * refreshed, and a trigger that asks for a refresh.
 */
package common

import app.core.EventBusHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object AccountSession {
    @JvmField
    @Volatile
    var state: EventBusHolder? = null

    @JvmField
    @Volatile
    var lastRefreshAt = 0L

    @JvmField
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
