/*
 * Coroutine body for an app picked for the TV apps row (request code 100002): appends it as the
 * row's last app and marks the row edited, so the saved order wins over the configured one.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ReloadAppActionLambda(
    private val repository: DefaultAppRepository,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DefaultAppRepository.appendDefaultApp(repository, packageName, 1)
        repository.setEditedFlag(packageName, 1)
    }
}
