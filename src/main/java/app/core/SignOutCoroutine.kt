/*
 * Signs the user out: runs the account coroutine on IO only when an access token is stored, then
 * clears account state and the saved email, flags the change, shows a message and re-renders the
 * account section.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.tv.R

suspend fun signOutCoroutine(activity: PersonalizeActivity) {
    if (activity.applicationContext.getSharedPreferences("ts_account", 0).getString("ts_access_token", null) != null)
        withContext(Dispatchers.IO, AccountCoroutine(activity, null))
    LauncherUtils2.clearAccountState(activity)
    activity.applicationContext.getSharedPreferences("ts_account", 0).edit().apply { remove("google_email"); apply() }
    activity.accountChanged = true
    activity.showMessage(activity.localizedString(R.string.account_signed_out))
    // Switching to the account section also posts a PostTask after rendering.
    if (activity.selectedSection != "account") {
        activity.selectedSection = "account"
        activity.renderSection()
        activity.content.post(PostTask(activity, 6))
    } else activity.renderSection()
}

/** The sign-out as the block that PersonalizeTask and PersonalizeTask2 launch in the screen's scope. */
class SignOutCoroutine(private val activity: PersonalizeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = signOutCoroutine(activity)
}
