/*
 * Counts kept for the "for you" row in the feed_stats preferences: opens and impressions per item
 * key, and opens and the last open time per source group. recordOpen adds an open of an item of a
 * group.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

class FeedStats private constructor(private val prefs: SharedPreferences) {
    fun opens(id: String): Int = prefs.getInt("open:$id", 0)

    fun impressions(id: String): Int = prefs.getInt("impression:$id", 0)

    fun groupOpens(group: String?): Int = if (group == null) 0 else prefs.getInt("group_open:$group", 0)

    fun lastGroupOpen(group: String): Long = prefs.getLong("group_last:$group", 0L)

    fun recordOpen(id: String, group: String?) {
        val editor = prefs.edit().putInt("open:$id", opens(id) + 1)
        if (group != null) {
            editor.putInt("group_open:$group", groupOpens(group) + 1)
                .putLong("group_last:$group", System.currentTimeMillis())
        }
        editor.apply()
    }

    companion object {
        @Volatile
        private var instance: FeedStats? = null

        @JvmStatic
        fun getInstance(context: Context): FeedStats =
            instance ?: synchronized(this) {
                instance ?: FeedStats(context.applicationContext.getSharedPreferences("feed_stats", Context.MODE_PRIVATE)).also { instance = it }
            }
    }
}
