/*
 * Coroutine body that reads every installed package as the app manager lists it.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ManagedAppLoader(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AppEntry9> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<AppEntry9> =
        LauncherUtils2.loadInstalledApps(context) as List<AppEntry9>
}
