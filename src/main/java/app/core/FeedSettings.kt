/*
 * The "for you" row's settings, in the feed_settings preferences: whether the app channels'
 * programs are left out of the row (off unless set).
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

class FeedSettings private constructor(private val prefs: SharedPreferences) {
    fun hideAppChannels(): Boolean = prefs.getBoolean("hide_app_channels", false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FeedSettings =
            FeedSettings(context.applicationContext.getSharedPreferences("feed_settings", Context.MODE_PRIVATE))
    }
}
