/*
 * Ticks of two countdowns. As a Runnable it serves the parental PIN pad: kind 1 refreshes the
 * lockout countdown, kind 0 moves the pad back after its error shake. run(tracker, codeInfo)
 * publishes a device sign-in code's remaining seconds to SignInStateHolder once a second until
 * the code expires.
 */
package app.core

import android.os.SystemClock
import kotlinx.coroutines.delay

class CountdownTicker(@JvmField val pinPad: PinPadView, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            pinPad.updateCountdown()
        } else {
            pinPad.animate().translationX(0f).setDuration(50).start()
        }
    }

    companion object {
        suspend fun run(tracker: ElapsedTimer, codeInfo: DeviceCodeInfo) {
            while (true) {
                delay(1000)
                val left = tracker.remainingSeconds(SystemClock.elapsedRealtime())
                if (left <= 0) return
                SignInStateHolder.update(WaitingState(codeInfo, left.toLong()))
            }
        }
    }
}
