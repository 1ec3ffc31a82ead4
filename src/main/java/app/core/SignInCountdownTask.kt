/*
 * Counts down a device sign-in code once per second, writing the remaining time into the status
 * view until the scope stops, or showing an error and returning once the expiry passes.
 */
package app.core

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.os.SystemClock
import kotlinx.coroutines.delay
import tss.t.tslauncher.account.DeviceSignInActivity
import tss.t.tslauncher.tv.R

suspend fun runSignInCountdown(
    scope: CoroutineScope2,
    expiry: ElapsedTimer,
    activity: DeviceSignInActivity,
) {
    while (AssistantUtils2.isScopeActive(scope)) {
        val remaining = expiry.remainingSeconds(SystemClock.elapsedRealtime())
        if (remaining <= 0) {
            activity.showError(activity.getString(R.string.account_signin_expired))
            return
        }

        // For example, 125 remaining seconds gives 2 and 5, shown as 2:05.
        val minutes = remaining / 60
        val seconds = remaining % 60
        activity.statusView.text = activity.getString(
            R.string.account_signin_expires_in,
            "%d:%02d".format(minutes, seconds),
        )
        delay(1000)
    }
}
