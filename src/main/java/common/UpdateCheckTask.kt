/*
 * Runs one update check for the home screen: the store's update info and the remote config's
 * latest version, combined by the home renderer off the main thread. The result and the check
 * time are stored on the checker, which is released for the next check either way.
 */
package common

import androidx.fragment.app.FragmentActivity
import app.core.StudioLayouts
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckTask(private val checker: UpdateChecker, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = withContext(Dispatchers.IO) {
                runCatching { StudioLayouts.homeRenderer.fetchUpdateState(checker.activity as FragmentActivity) }.getOrNull()
            }
            if (result != null) {
                checker.result = result
                checker.prefs().edit()
                    .putLong("checked_at", System.currentTimeMillis())
                    .putLong("version_at_check", checker.installedVersion())
                    .apply()
            }
        } finally {
            checker.checking = false
        }
    }
}
