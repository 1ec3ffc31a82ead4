/*
 * Polling waits one interval before the first request, then repeats until the tracker returns
 * something other than a WaitStep or the deadline passes. A child job runs the countdown alongside
 * polling, and the finally block cancels it on every exit path, including early returns and
 * exceptions. The step that ends the loop chooses the final state: a signed-in identifier, expired
 * or denied.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/**
 * Requests an activation code, hands it to [callback] and polls until the code is
 * approved, denied or expired, publishing every state to [SignInStateHolder].
 */
suspend fun CoroutineScope.CachedFetchCoroutine(callback: ResultCallback4, context: Context) {
        withContext(Dispatchers.IO) { ActivationApi.requestCode(context) }
            .onSuccess { codeInfo ->
                val now = SystemClock.elapsedRealtime()
                // Deadline in elapsedRealtime milliseconds, so wall-clock changes don't shift it;
                // for example expiresIn 600 at now 5,000 gives 605,000.
                val deadline = codeInfo.expiresIn * 1000L + now
                val tracker = ElapsedTimer(codeInfo.pollInterval.toLong(), deadline)
                SignInStateHolder.update(WaitingState(codeInfo, tracker.remainingSeconds(SystemClock.elapsedRealtime()).toLong()))
                callback.accept(codeInfo)
                // Keeps the countdown running while polling
                val tickerJob = launch { CountdownTicker.run(tracker, codeInfo) }
                try {
                    val pollInterval = tracker.pollInterval
                    // If the scope was cancelled before polling starts, return without waiting;
                    // the finally block still stops the ticker.
                    if (!isActive) {
                        return
                    }
                    // Waits one poll interval
                    withTimeoutOrNull(pollInterval) { awaitCancellation() }
                    var step: SignInStep
                    while (true) {
                        // The deadline is checked before each request, so no poll is sent once the
                        // code has expired.
                        if (SystemClock.elapsedRealtime() >= tracker.deadline) {
                            SignInStateHolder.update(StoppedState(ResultStatus.EXPIRED, null))
                            return
                        }
                        // Records when the request started, before the network call is made.
                        SignInStateHolder.lastPollTime = SystemClock.elapsedRealtime()
                        val resp = withContext(Dispatchers.IO) { ActivationApi.poll(context, codeInfo) }
                        // The tracker turns the response into the next step; only a WaitStep keeps
                        // the loop going.
                        step = tracker.advance(resp, SystemClock.elapsedRealtime())
                        if (step !is WaitStep) break
                        val delay = step.delayMs
                        if (!isActive) {
                            return
                        }
                        // Serves as a cancellable sleep: awaitCancellation never returns, so this
                        // waits exactly delay milliseconds and then yields null.
                        withTimeoutOrNull(delay) { awaitCancellation() }
                    }
                    when (step) {
                        is ErrorStep -> {
                            // Stop the countdown before fetching the account
                            tickerJob.cancel()
                            val accountInfo = withContext(Dispatchers.IO) { ActivationApi.fetchAccount(context, step) }
                            // Shows "name (email)" when the name is non-blank, else the email
                            // alone, else an empty string; for example name "Box" and email "b@x"
                            // give "Box (b@x)".
                            val identifier = accountInfo?.takeIf { !it.name.isNullOrBlank() }?.let { "${it.name} (${it.email})" }
                                ?: accountInfo?.email
                                ?: ""
                            SignInStateHolder.update(SignedInState(identifier))
                        }
                        ExpiredResult.INSTANCE -> {
                            SignInStateHolder.update(StoppedState(ResultStatus.EXPIRED, null))
                        }
                        DeniedState2.INSTANCE -> {
                            SignInStateHolder.update(StoppedState(ResultStatus.DENIED, null))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } finally {
                    tickerJob.cancel()
                }
            }
            .onFailure {
                // The message may be null, and it is passed through as it is.
                SignInStateHolder.update(StoppedState(ResultStatus.ERROR, it.message))
        }
}

/** The account panel's sign-in as a launch block: CachedFetchCoroutine with its callback and context. */
class SignInCoroutine(val callback: ResultCallback4, val context: Context, completion: Continuation<*>?) :
    suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.CachedFetchCoroutine(callback, context)
}
