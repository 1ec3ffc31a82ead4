/*
 * Runs two startup steps, each in its own runCatching so a failure in one never stops the other:
 * loading the update manager's cache on the IO dispatcher, then a ProfileInstallUtils refresh.
 */
package app.core

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runAppInitCoroutine(app: Context) {
    runCatching {
        // Stops here when the application context is not an Application
        app.applicationContext as Application
        val updateManager = UpdateManager2.instance
            ?: UpdateManager2(UpdateClient(), DeviceIdentifier.getInstance()).also { UpdateManager2.instance = it }
        withContext(Dispatchers.IO) { loadCache(updateManager) }
    }
    runCatching {
        ProfileInstallUtils.getInstance().refresh()
    }
}

/** runAppInitCoroutine as the block that BootReceiver hands to Coroutines.launch on screen on. */
class AppInitCoroutine(
    private val app: Context,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runAppInitCoroutine(app)
}
