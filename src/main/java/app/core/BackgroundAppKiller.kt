/*
 * Asks the system to kill the background processes of every app listed by ProfileInstallUtils,
 * then finishes the activity's task affinity on the main dispatcher.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tss.t.tslauncher.ui.main.MainActivity

fun killBackgroundApps(scope: CoroutineScope, activity: MainActivity) {
    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // If the list cannot be read, it falls back to empty, and each failed kill is skipped without
    // stopping the rest.
    val apps = runCatching { ProfileInstallUtils.getInstance().apps.toList() }.getOrDefault(emptyList())
    apps.forEach { app ->
        runCatching { am.killBackgroundProcesses(app.packageName) }
    }
    scope.launch(Dispatchers.Main) { activity.finishAffinity() }
}
