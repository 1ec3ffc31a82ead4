/*
 * Follows a connectivity change for the home screen's content: when the device has internet again
 * (on Wi-Fi or on another network), the feed is fetched anew and ranked into the "for you" row, as
 * on resume, since a fetch made while offline kept only the cache.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EntryTracker(
    private val fragment: HomeFragment,
    private val info: NetworkInfo2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (info.state != ConnectionState3.CONNECTED_WIFI_INTERNET && info.state != ConnectionState3.NOT_CONNECTED_TO_WIFI) return
        ResumeLoader(fragment, null).invoke(scope)
    }
}
