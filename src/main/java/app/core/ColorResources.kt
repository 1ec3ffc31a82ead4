/*
 * Base of InProgressState, with static helpers: ulongToDouble reads a long as unsigned, createLock
 * makes an unlocked mutex, and runCompletionAction runs a flow's completion action for a cause,
 * keeping the action's own failure as suppressed by the cause.
 */
package app.core

import kotlinx.coroutines.sync.Mutex

open class ColorResources {
    companion object {
        @JvmStatic
        fun ulongToDouble(value: Long): Double = value.toULong().toDouble()

        @JvmStatic
        fun createLock(): Mutex = Mutex()

        suspend fun runCompletionAction(collector: Collector, action: suspend Collector.(Throwable?) -> Unit, cause: Throwable?) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                if (cause != null && cause !== e) cause.addSuppressed(e)
                throw e
            }
        }
    }
}
