/*
 * Fetches weather data on the IO dispatcher and writes a date line built from it into the text
 * view.
 */
package app.core

import android.content.Context
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun bindWeatherText(context: Context, textView: TextView) {
    val data = contextSuspend(context)
    // A null result leaves the current text untouched.
    data?.let { textView.text = DockHomeFragment.buildDateLine(context, it) }
}
