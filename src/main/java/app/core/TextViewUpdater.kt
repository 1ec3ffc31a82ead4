/*
 * Fetches weather data on the IO dispatcher and renders it into the text view; a null result
 * leaves the view unchanged.
 */
package app.core

import android.content.Context
import android.widget.TextView

class TextViewUpdater(private val context: Context, private val textView: TextView) {
    suspend fun update() {
        val result = Coroutines.switchContext(IoDispatcher, WeatherFetchContinuation(context, null)) as FeedResult?
        if (result != null) WeatherWidgetFragment.bindWeatherSummary(textView, result)
    }
}
