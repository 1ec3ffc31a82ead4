/*
 * The coroutine block that runs the personalize screen's update check for an UpdateManager and
 * hands the outcome to the callback (see runUpdateCheckJob).
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UpdateCheckTask(
    private val manager: UpdateManager,
    private val callback: PersonalizeCallback,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
        runUpdateCheckJob(manager, callback)
    }
}
