/*
 * Posts the timer's remaining time every second until it runs out or the scope is cancelled.
 */
package app.core

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun ElapsedTimerLoop(scope: CoroutineScope, timer: ElapsedTimer, listener: DeviceCodeInfo) {
    while (scope.isActive) {
        delay(1_000)
        val remainingMs = timer.remaining(SystemClock.elapsedRealtime())
        // A zero or negative remainder ends the loop without posting.
        if (remainingMs <= 0) break
        EventBus.post(WaitingState(listener, remainingMs))
    }
}
