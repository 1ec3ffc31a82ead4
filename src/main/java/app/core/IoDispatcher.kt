/*
 * The dispatcher for blocking I/O work: it hands every block on to kotlinx's Dispatchers.IO.
 * Callers name it as the object itself or through instance, dispatcher, io or INSTANCE.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object IoDispatcher : CoroutineDispatcher() {
    private val delegate: CoroutineDispatcher get() = Dispatchers.IO

    val instance: IoDispatcher get() = this
    val dispatcher: IoDispatcher get() = this
    val io: IoDispatcher get() = this

    @get:JvmName("getINSTANCE")
    val INSTANCE: IoDispatcher get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    override fun toString(): String = "Dispatchers.IO"
}
