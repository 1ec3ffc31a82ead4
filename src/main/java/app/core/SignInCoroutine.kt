/*
 * Polls a device sign-in until it ends. Each round waits for the delay given by the timer, runs
 * ActivationApi.poll on the IO dispatcher and passes the result with the current elapsed realtime to
 * start.advance. A WaitStep starts another round with its own delay. An ErrorStep hands its
 * account to awaitSignIn, while an expired or denied outcome shows the matching error string and
 * stops.
 */
package app.core

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.account.DeviceSignInActivity
import tss.t.tslauncher.tv.R

suspend fun CoroutineScope2.signInCoroutine(
    start: ElapsedTimer,
    activity: DeviceSignInActivity,
    appContext: Context,
    scopeId: DeviceCodeInfo
) {
    var state = start.pollInterval
    // The scope is checked before every sleep, so an inactive scope stops polling before another
    // sign-in attempt.
    if (!AssistantUtils2.isScopeActive(this)) return
    DelayUtil.sleep(state)
    var result = withContext(Dispatchers.IO) {
        ActivationApi.poll(appContext, scopeId)
    }

    while (true) {
        // elapsedRealtime keeps counting while the device sleeps and does not jump when the wall
        // clock is changed.
        when (val current = start.advance(result, SystemClock.elapsedRealtime())) {
            is WaitStep -> {
                state = current.delayMs
                if (!AssistantUtils2.isScopeActive(this)) return
                DelayUtil.sleep(state)
                result = withContext(Dispatchers.IO) {
                    ActivationApi.poll(appContext, scopeId)
                }
            }
            is ErrorStep -> {
                DeviceSignInActivity.awaitSignIn(activity, current.account)
                return
            }
            is ExpiredResult -> {
                activity.showError(activity.getString(R.string.account_signin_expired))
                return
            }
            is DeniedState2 -> {
                activity.showError(activity.getString(R.string.account_signin_denied))
                return
            }
        }
    }
}
