/*
 * The signed-in account as the phone layout shows it: the last known state, when it was last
 * refreshed, and a trigger that asks for a refresh. setState records a new sign-in state and tells
 * every listener; the running sign-in is signInJob, launched on scope.
 */
package common

import app.core.EventBusHolder
import app.core.Mapper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object AccountSession {
    @JvmField
    @Volatile
    var state: EventBusHolder? = app.core.IdleState.INSTANCE

    @JvmField
    @Volatile
    var lastRefreshAt = 0L

    @JvmField
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @JvmField
    val listeners = CopyOnWriteArrayList<Mapper>()

    @JvmField
    @Volatile
    var signInJob: Job? = null

    @JvmField
    val scope = MainScope()

    @JvmStatic
    fun setState(newState: EventBusHolder) {
        state = newState
        listeners.forEach { it.invoke(newState) }
    }
}
