/*
 * Coroutine body that opens the app tapped in the apps screen (LauncherHelper.launchApp asks the
 * parental lock first) and records it as recently used.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.all_apps.AllAppsActivity

internal class OpenAppTask(
    private val activity: AllAppsActivity,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (LauncherHelper.launchApp(activity, packageName)) {
            AppHelper.addRecentApp(activity, packageName)
        }
    }
}
