/*
 * Runs off the main thread after an app is taken out of the home screen's apps row: the app is
 * removed from the saved default apps, so the row stays without it.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tscore.dtos.AppInfoDTO

class BackgroundObserver(
    private val item: Any?,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = item as? AppInfoDTO ?: return
        DefaultAppRepository.instance?.removeDefaultApp(app.packageName)
    }
}
