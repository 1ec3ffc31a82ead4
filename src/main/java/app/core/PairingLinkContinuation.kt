/*
 * Polls every four seconds on the IO dispatcher for a linked account. On success it shows a
 * confirmation, sets the activity's pad flag and refreshes its UI.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.tv.R

class PairingLinkContinuation(
    private val activity: PersonalizeActivity
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Polls for a linked account while an unexpired pairing code is stored
        while (scope.isActive) {
            val prefs = activity.applicationContext.getSharedPreferences("ts_account", Context.MODE_PRIVATE)
            // A missing expiry reads as 0, so with no stored pairing the loop ends on the first
            // pass.
            val valid = System.currentTimeMillis() <= prefs.getLong("pair_expires", 0L)
            val code = if (valid) prefs.getString("pair_code", null) else null
            // Expiry and code are read again on each pass, so clearing or expiring them stops
            // polling within one delay.
            if (code == null) break
            delay(4000L)
            // A null account means nothing is linked yet, and polling continues.
            val acc = withContext(Dispatchers.IO, AccountFetchTask(activity))
            if (acc != null) {
                finish(acc)
                return
            }
        }
    }

    private fun finish(c: AccountInfo2) {
        activity.showMessage(activity.localizedString(R.string.personalize_pairing_linked_with, c.displayLabel()))
        activity.pad = true
        activity.refreshUi()
    }
}
