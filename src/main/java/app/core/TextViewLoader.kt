/*
 * Fetches weather on the IO dispatcher and shows a subtitle built from it in the text view; a null
 * result leaves the text unchanged.
 */
package app.core

import android.content.Context
import android.widget.TextView

class TextViewLoader(
    private val context: Context,
    private val textView: TextView
) {
    suspend fun load() {
        val weather = Coroutines.runWith(IoDispatcher.INSTANCE, WeatherFetchContinuation(context, null)) as FeedResult?
        if (weather != null) {
            textView.text = KidsHomeFragment.buildStatusLine(context, weather)
        }
    }
}
