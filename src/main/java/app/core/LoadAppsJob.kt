/*
 * Reloads the dock home screen's apps off the main thread, most recently used first. When the list
 * changed, the shown page is rebuilt from it, unless focus is inside it at that moment.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAppsJob(private val fragment: HomeFragment3, private val context: Context) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val apps = withContext(Dispatchers.IO) {
            AppHelper.orderByRecent(context, AppHelper.getLaunchableApps(context)) as List<AppInfo3>
        }
        if (apps == fragment.items) return
        fragment.items = apps
        val host = fragment.contentHost ?: return
        if (fragment.view != null && !host.hasFocus()) {
            fragment.showPage(fragment.selectedIndex, false, false)
        }
    }
}
