/*
 * Requests a pairing code from PersonalizeController on the IO dispatcher. If that fails, it shows
 * an unreachable-server status, then returns the activity to idle.
 */
package app.core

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
