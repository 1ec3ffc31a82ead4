/*
 * Requests a pairing code from PersonalizeController on the IO dispatcher. If that fails, it shows
 * an unreachable-server status, then returns the activity to idle.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.tv.R

internal suspend fun PersonalizeActivity.launchPersonalizeServerCheck() {
    val result = withContext(Dispatchers.IO) {
        PersonalizeController.pairingCode(this@launchPersonalizeServerCheck)
    }
    result.exceptionOrNull()?.let { e ->
        val detail = e.message ?: ""
        statusText = localizedString(R.string.personalize_server_unreachable, detail)
    }
    // Runs after both success and failure.
    showIdle()
}

/** The check as the block that PersonalizeTask2 launches in the screen's scope. */
class PersonalizeServerCheck(private val activity: PersonalizeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchPersonalizeServerCheck()
}
