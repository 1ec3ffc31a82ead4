/*
 * Loads the launchable apps for the phone layout off the main thread, sorted by label, and hands
 * them to the controller, which filters them by the current query into its adapter.
 */
package common

import android.content.ComponentName
import android.content.Intent
import app.core.AccountSearchController
import app.core.AppEntry7
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneAppsLoadTask(private val controller: AccountSearchController, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = controller.context
        val apps = withContext(Dispatchers.IO) {
            val pm = context.packageManager
            pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                .filter { it.activityInfo.packageName != context.packageName }
                .map {
                    val info = it.activityInfo
                    val component = ComponentName(info.packageName, info.name)
                    AppEntry7(it.loadLabel(pm).toString(), component.flattenToString(), component, it.loadIcon(pm))
                }
                .sortedBy { it.label.lowercase() }
        }
        controller.allItems = apps
        AccountSearchController.applyFilter(controller)
    }
}
