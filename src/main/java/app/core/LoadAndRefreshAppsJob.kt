/*
 * Runs off the main thread after an app is taken out of the home screen's channels row: the app
 * is removed from the saved default apps and the installed apps are loaded again.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tscore.dtos.AppInfoDTO

class LoadAndRefreshAppsJob(
    private val item: Any?,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = item as? AppInfoDTO ?: return
        val repository = DefaultAppRepository.instance ?: return
        repository.removeDefaultApp(app.packageName)
        repository.refreshApps()
    }
}
