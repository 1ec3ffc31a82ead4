/*
 * Runs an update check on the IO dispatcher, then records the check time, informs the user and
 * reports the status to the callback. The timestamp is saved only when the check did not fail, so
 * a failure keeps the previous time. An available update shows a dialog only when UpdateManager
 * allows it, and shows no toast; otherwise a toast reports failure or that the app is current.
 */
package app.core

import android.widget.Toast
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

internal suspend fun runUpdateCheckJob(owner: UpdateManager, callback: PersonalizeCallback) {
    val status = withContext(Dispatchers.IO) { RequestAwaiter(owner)() }
    // Cleared once the request returns, whether the check failed or not.
    owner.initialized = false
    // owner.owner must be a BaseActivity, which serves as the toast context.
    val activity = owner.owner as BaseActivity
    if (!status.failed) {
        owner.getUpdatePreferences().edit { putLong("checked_at", System.currentTimeMillis()) }
    }
    when {
        status.updateAvailable -> {
            if (UpdateManager.isDialogShowable(owner)) {
                owner.showUpdateDialog(status)
            }
        }
        status.failed ->
            Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_LONG).show()
        else ->
            Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_LONG).show()
    }
    // The callback gets the status on every branch, including when the dialog is suppressed.
    callback.apply(status)
}
