/*
 * Runs AccountLinkTask on the IO dispatcher and shows a toast with the linked email, a not-linked
 * notice, or the failure message.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.tv.R

class PersonalizeAccountLinker(private val activity: PersonalizeActivity) : suspend (CoroutineScope) -> kotlin.Unit {

    constructor(activity: PersonalizeActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = link()

    suspend fun link() {
        val result = withContext(Dispatchers.IO) {
            AccountLinkTask(activity)
        }

        // A null success value means no linked account, and a failure with no message shows an
        // empty string.
        result.fold(
            onSuccess = { info ->
                val msg = info?.let {
                    activity.formatString(R.string.personalize_account_toast_email, it.email)
                } ?: activity.formatString(R.string.personalize_account_not_linked)
                activity.showToast(msg)
            },
            onFailure = { e ->
                activity.showToast(activity.formatString(R.string.personalize_server_unreachable, e.message ?: ""))
            }
        )

        // Set on every outcome, before refreshViews redraws the screen.
        activity.accountChecked = true
        activity.refreshViews()
    }
}
