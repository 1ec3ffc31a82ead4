/*
 * Frees memory on request through killBackgroundApps, which ends the background processes of the
 * other apps and then closes the launcher's task.
 */
package common

import app.core.killBackgroundApps
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.main.MainActivity

class ClearRamTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        killBackgroundApps(scope, activity)
    }
}
