/*
 * Coroutine body for an app picked for the smart menu row (request code 100003): appends it as the
 * row's last app and marks the row edited, so the saved order wins over the configured one.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class AppActionLambda(
    private val repository: DefaultAppRepository,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DefaultAppRepository.appendDefaultApp(repository, packageName, 0)
        repository.setEditedFlag(packageName, 0)
    }
}
