/*
 * The hint label at the bottom of the main home screen. show fades a message in; a non-sticky one
 * fades out again after four seconds through hideRunnable, and a null message hides the label.
 */
package app.core

import android.widget.FrameLayout
import android.widget.TextView

class HintBubble {
    lateinit var container: FrameLayout
    lateinit var textView: TextView
    lateinit var hideRunnable: Runnable

    fun show(message: String?, sticky: Boolean) {
        val label = textView
        label.removeCallbacks(hideRunnable)
        if (message == null) {
            hideRunnable.run()
            return
        }
        label.text = message
        label.animate().cancel()
        label.animate().alpha(1f).setDuration(150L).start()
        if (!sticky) {
            label.postDelayed(hideRunnable, 4000L)
        }
    }
}
