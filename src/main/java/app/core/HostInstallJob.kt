/*
 * Runs in a clock screensaver's scope after its cached weather is shown: it gets the weather
 * again (a reading under 30 minutes old, else a fetch of at most 6 seconds) and shows it on the
 * main thread. With no weather to be had, the line stays as it was.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostInstallJob(
    private val screensaver: ClockScreensaver,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val weather = withContext(Dispatchers.IO) {
            WeatherFetchCoroutine(setOf(FeedSection.WEATHER), screensaver.context)
        } ?: return
        withContext(Dispatchers.Main) { screensaver.showWeather(weather) }
    }
}
