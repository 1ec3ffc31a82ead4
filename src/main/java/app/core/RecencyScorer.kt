/*
 * How recently a source group of the "for you" row was opened, as of now: 1 when just opened,
 * falling linearly to 0 after a week, and 0 for a group never opened.
 */
package app.core

import android.content.Context

class RecencyScorer(private val context: Context, private val now: Long) {
    fun recency(group: String?): Float {
        if (group == null) return 0f
        val last = FeedStats.getInstance(context).lastGroupOpen(group)
        if (last <= 0L) return 0f
        val age = (now - last).coerceAtLeast(0L)
        return (1f - age.toFloat() / WEEK_MS).coerceIn(0f, 1f)
    }

    private companion object {
        const val WEEK_MS = 7L * 24 * 60 * 60 * 1000
    }
}
