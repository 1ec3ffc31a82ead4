/*
 * Started once the lite home screen's view exists: shows the current connection in its Wi-Fi icon
 * at once, since accept only reports the changes that come later. The state is read on the IO
 * dispatcher and drawn on the main thread while the view is still there.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewCreatedJob(
    private val fragment: HomeFragment2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = withContext(Dispatchers.IO) { ConnectivityMonitor.getInstance().getConnectionState() }
        withContext(Dispatchers.Main) {
            if (fragment.view != null && fragment.binding != null) fragment.updateWifiIcon(state)
        }
    }
}
