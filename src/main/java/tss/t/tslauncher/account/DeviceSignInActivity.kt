/*
 * Signs the TV in with a device code. It asks ActivationApi for a code, shows it under the code
 * label, and runs two jobs in its own scope: runSignInCountdown writes the time left into
 * statusView, and signInCoroutine polls until the sign-in ends. A signed-in account reaches
 * awaitSignIn, which reports it and returns RESULT_OK to the personalize screen's signInLauncher;
 * an expired, denied or failed code stays on screen through showError. The sign-in service is not
 * rebuilt here: everything goes through ActivationApi.
 */
package tss.t.tslauncher.account

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.AccountInfo2
import app.core.ActivationApi
import app.core.BaseActivity
import app.core.ElapsedTimer
import app.core.ThemeProvider
import app.core.runSignInCountdown
import app.core.signInCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

class DeviceSignInActivity : BaseActivity() {

    lateinit var statusView: TextView
    lateinit var codeView: TextView
    private var countdown: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = ThemeProvider.current(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.background = theme.createBackgroundDrawable()
        val label = TextView(this)
        label.text = getString(R.string.account_signin_code_label)
        label.textSize = 16f
        label.setTextColor(theme.text)
        root.addView(label)
        codeView = TextView(this)
        codeView.textSize = 36f
        codeView.letterSpacing = 0.1f
        codeView.setTextColor(theme.accent)
        root.addView(codeView)
        statusView = TextView(this)
        statusView.text = getString(R.string.account_signin_loading)
        statusView.textSize = 14f
        statusView.setTextColor(theme.text)
        statusView.setPadding(0, dp(16), 0, 0)
        root.addView(statusView)
        setContentView(root)
        lifecycleScope.launch { startSignIn() }
    }

    private suspend fun startSignIn() {
        val activity = this
        withContext(Dispatchers.IO) { ActivationApi.requestCode(applicationContext) }
            .onSuccess { codeInfo ->
                codeView.text = codeInfo.code
                // The deadline is on the elapsedRealtime clock, so wall-clock changes don't move it.
                val timer = ElapsedTimer(codeInfo.pollInterval.toLong(), codeInfo.expiresIn * 1000L + SystemClock.elapsedRealtime())
                countdown = lifecycleScope.launch { runSignInCountdown(this, timer, activity) }
                lifecycleScope.launch { signInCoroutine(timer, activity, applicationContext, codeInfo) }
            }
            .onFailure { showError(getString(R.string.account_signin_error, it.message ?: "")) }
    }

    fun showError(message: String) {
        countdown?.cancel()
        statusView.text = message
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        /**
         * Shows the signed-in account, hands RESULT_OK back to the caller and closes after a short
         * pause so that the message can be read.
         */
        @JvmStatic
        suspend fun awaitSignIn(activity: DeviceSignInActivity, account: AccountInfo2?) {
            activity.countdown?.cancel()
            activity.statusView.text = activity.getString(R.string.account_signin_success, account?.email ?: "")
            activity.setResult(Activity.RESULT_OK)
            delay(1500)
            activity.finish()
        }
    }
}
