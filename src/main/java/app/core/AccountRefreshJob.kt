/*
 * Runs the account refresh off the main thread and reports the outcome through the owner. The
 * refresh throws its failure; runCatching makes it a Result whose exception picks the toast. The
 * dialog re-render and listener notification come after either toast, so they run on success and
 * failure alike.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

/**
 * Refreshes the account in the background, then shows a refreshed toast on
 * success or a session-expired / server-unreachable message on failure, and
 * re-renders the dialog and notifies the sign-in listener either way.
 */
class AccountRefreshJob(private val owner: AccountBillingPanel) {

    suspend fun run() {
        val ctx = owner.context

        // withContext suspends until the IO work finishes, so every step below resumes in the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            runCatching { ProfileBlock(owner) }
        }

        val cause = result.exceptionOrNull()
        if (cause != null) {
            // Only SessionExpiredException gets its own text; any other failure puts its message
            // into the unreachable string, with nothing inserted when that message is null.
            val msg = when (cause) {
                is SessionExpiredException -> ctx.getString(R.string.account_session_expired)
                else -> ctx.getString(
                    R.string.personalize_server_unreachable,
                    cause.message ?: "",
                )
            }
            owner.showToast(msg)
        } else {
            owner.showToast(ctx.getString(R.string.account_refreshed))
        }

        owner.renderAccountDialog()
        owner.signInListener.run()
    }
}
