/*
 * Runs while the home screen is started: every 30 seconds it rebinds the status bar's item so the
 * clock, network and update views stay current. onStop cancels it.
 */
package common

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.core.StatusBarItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import tss.t.tslauncher.ui.main.MainActivity

class StatusUpdateTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            val rows = activity.statusBarFragment?.rowsAdapter ?: continue
            val items = (rows.get(0) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
            items.replace(0, items.get(0) as? StatusBarItem ?: StatusBarItem(7, false))
        }
    }
}
