package app.core

import android.content.Context
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches weather on the IO dispatcher. Back on the caller's context, it binds the result into the
 * five text views through WeatherWidgetFragment.bindWeather. A null result leaves every view
 * unchanged.
 */
internal suspend fun textViewsBinder(context: Context, textView: TextView, weatherWidgetFragment: WeatherWidgetFragment, textView2: TextView, textView3: TextView, textView4: TextView, textView5: TextView) {
    val weather = withContext(Dispatchers.IO) { WeatherFetchContinuation(context, null).apply(this, null) as FeedResult? }
    if (weather != null) {
        WeatherWidgetFragment.bindWeather(textView, weatherWidgetFragment, textView2, textView3, textView4, textView5, weather)
    }
}
