/*
 * Runs the update fetch on the IO dispatcher, then refreshes the ProfileInstallUtils app list;
 * each step swallows its own failures, so one never blocks the other.
 */
package app.core

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initialize(context: Context) {
    try {
        // Only proceeds when the application context is an Application
        context.applicationContext as Application
        val manager = UpdateManager2.instance
            ?: UpdateManager2(UpdateClient(), DeviceIdentifier.getInstance()).also { UpdateManager2.instance = it }
        withContext(Dispatchers.IO) { loadCache(manager) }
    } catch (_: Throwable) {}
    try { ProfileInstallUtils.getInstance().refresh() } catch (_: Throwable) {}
}

/** initialize as the block that BootReceiver hands to Coroutines.launch on boot. */
class AppInitializer(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = initialize(context)
}
