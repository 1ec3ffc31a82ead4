/*
 * Background work the home screen starts, chosen by kind: 2, on every resume, refreshes the list
 * of installed apps.
 */
package common

import app.core.ProfileInstallUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StartupTask(private val kind: Int, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) ProfileInstallUtils.getInstance().refresh()
    }
}
