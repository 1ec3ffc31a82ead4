/*
 * Runs ProfileBlock on the IO dispatcher and shows a toast only for SessionExpiredException. It
 * then always re-renders the dialog and runs the sign-in listener (the account chip's refresh).
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

internal suspend fun sessionExpiredCoroutine(dialog: AccountBillingPanel) {
    val result = withContext(Dispatchers.IO) {
        runCatching { ProfileBlock(dialog) }
    }
    if (result.exceptionOrNull() is SessionExpiredException) {
        dialog.showToast(dialog.context.getString(R.string.account_session_expired))
    }
    dialog.renderAccountDialog(); dialog.signInListener.run()
}

/** The launchable form that AccountBillingPanel starts in the activity's scope. */
class SessionExpiredCoroutine(
    private val dialog: AccountBillingPanel,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = sessionExpiredCoroutine(dialog)
}
