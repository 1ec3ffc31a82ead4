/*
 * Loads home items for HomeFragment4 on the IO dispatcher and pushes them into the adapter only
 * when they differ. When anything was loaded, it records the desktop mode as SAFE or GRID.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object LoadAppsTask {
    suspend fun run(fragment: HomeFragment4, context: Context) {
        val list: List<AppEntry6> =
            withContext(Dispatchers.IO) { HomeFragment4.loadLauncherApps(fragment, context) }
        val adapter: LauncherAppAdapter = fragment.adapter
        // Skips notifyChanged when the reload returns items equal to the current ones.
        if (list != adapter.items) {
            adapter.items = list
            adapter.notifyChanged()
        }
        if (list.isNotEmpty()) {
            val mode =
                if (fragment.isSafeMode()) DesktopScreenId.SAFE else DesktopScreenId.GRID
            ModeStore.lock.forContext(context).setMode(mode)
        }
    }
}
