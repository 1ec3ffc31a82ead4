/*
 * Runs an emit block in another coroutine context without dispatching: the block starts at once
 * on the current thread, with the context's thread elements set for it (countOrElement is their
 * count, as threadContextElements gives it) and put back when it returns or suspends.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object ContextSwitch {
    @JvmStatic
    suspend fun runUndispatched(context: CoroutineContext, value: Any?, countOrElement: Any?, block: EmitBlock): Any? =
        suspendCoroutineUninterceptedOrReturn { caller ->
            val oldState = updateThreadContext(context, countOrElement)
            try {
                block.startCoroutineUninterceptedOrReturn(value, InContext(caller, context))
            } finally {
                restoreThreadContext(context, oldState)
            }
        }

    /** Resumes the caller, while reporting the switched context to the block. */
    private class InContext(private val caller: Continuation<Any?>, override val context: CoroutineContext) : Continuation<kotlin.Unit> {
        override fun resumeWith(result: Result<kotlin.Unit>) = caller.resumeWith(result)
    }
}
