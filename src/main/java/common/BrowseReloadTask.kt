/*
 * Reloads the browse fragment's TV channel rows once reading the TV provider has been allowed.
 */
package common

import app.core.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BrowseReloadTask(private val browse: HomeFragment, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        browse.loadTvChannelsRow()
        browse.loadPreviewChannelRows()
    }
}
