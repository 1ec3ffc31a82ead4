/*
 * Base of the state machines that the coroutine code is written as. A step runs in invokeSuspend,
 * which receives the raw result: the value, or Kotlin's failure object for an error. When a step
 * returns anything but COROUTINE_SUSPENDED, the outcome goes on to the completion, walking up the
 * chain of Continuation2 parents without recursion. Like Kotlin's ContinuationImpl, a resume goes
 * through the context's dispatcher, so that after a suspension in another context (withContext)
 * the steps go on on the caller's thread. The context is the completion's. create makes
 * a fresh copy bound to a new completion; only state machines started through create override it.
 * Kotlin, because Kotlin subclasses must see resumeWith as implemented.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

abstract class Continuation2(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    open fun create(completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = completion!!.context

    final override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeSteps(result) })
        } else {
            resumeSteps(result)
        }
    }

    private fun resumeSteps(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val next = current.completion!!
            val outcome: Result<Any?> = try {
                val failure = param.exceptionOrNull()
                val value = current.invokeSuspend(if (failure == null) param.getOrNull() else createFailure(failure))
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (thrown: Throwable) {
                Result.failure(thrown)
            }
            if (next is Continuation2) {
                current = next
                param = outcome
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }

    override fun toString(): String = "Continuation at " + javaClass.name
}
