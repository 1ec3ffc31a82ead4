/*
 * Runs ProfileBlock on the IO dispatcher and shows a toast only for SessionExpiredException. It
 * then always re-renders the dialog and stops the sign-in listener.
 */
package app.core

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
    dialog.renderAccountDialog(); dialog.signInListener.stop()
}
