/*
 * Runs a RepeatOnLifecycleJob for the action on Dispatchers.Main.immediate, which skips a
 * redispatch when already on the main thread.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runLaunchCoroutine(scope: CoroutineScope, lifecycle: Lifecycle3, action: DispatchCoroutine) {
    withContext(Dispatchers.Main.immediate) { RepeatOnLifecycleJob(lifecycle, scope, action).run() }
}
