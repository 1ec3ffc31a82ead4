/*
 * Describes a weekly lock window: days is a bitmask with Monday 0x01 through Sunday 0x40, the
 * flags DAY_OPTIONS labels, and startMin and endMin are minutes after midnight. isActiveAt checks
 * a moment against it. When startMin exceeds endMin the window runs past midnight, and its
 * early-morning part counts under the previous day's flag.
 */
package app.core

import java.util.Calendar
import tss.t.tslauncher.tv.R

data class LockWindow(
    val days: Int,
    val startMin: Int,
    val endMin: Int,
    val label: String
) {
    /**
     * True when the minute of day falls in [startMin, endMin) on a flagged day; equal start and
     * end give an empty range, so that window is never active.
     */
    fun isActiveAt(calendar: Calendar): Boolean {
        val currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        val todayMask = when (dayOfWeek) {
            Calendar.MONDAY -> 0x01
            Calendar.TUESDAY -> 0x02
            Calendar.WEDNESDAY -> 0x04
            Calendar.THURSDAY -> 0x08
            Calendar.FRIDAY -> 0x10
            Calendar.SATURDAY -> 0x20
            else -> 0x40
        }

        // Yesterday mask
        val yesterday = calendar.clone() as Calendar
        // Working on a clone leaves the caller's calendar unchanged.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayMask = when (yesterday.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 0x01
            Calendar.TUESDAY -> 0x02
            Calendar.WEDNESDAY -> 0x04
            Calendar.THURSDAY -> 0x08
            Calendar.FRIDAY -> 0x10
            Calendar.SATURDAY -> 0x20
            else -> 0x40
        }

        if (startMin <= endMin) {
            // Same-day window [startMin, endMin) - inactive outside it
            val todayActive = (days and todayMask) != 0 && currentTime in startMin until endMin
            return todayActive
        } else {
            // Wrapping window [startMin, 24:00) + [00:00, endMin)
            val todayActive = (days and todayMask) != 0 && currentTime >= startMin
            // Example: days = 0x10, startMin = 1320, endMin = 420; at 06:30 Saturday, 390 < 420
            // and Friday's flag is set, so it is active, while 22:30 Saturday is not, as
            // Saturday's flag is clear.
            val yesterdayActive = (days and yesterdayMask) != 0 && currentTime < endMin
            return todayActive || yesterdayActive
        }
    }

    companion object {
        /** Display labels for day flags */
        val DAY_OPTIONS: List<DayOption> = listOf(
            DayOption(0x01, R.string.parental_day_mon),
            DayOption(0x02, R.string.parental_day_tue),
            DayOption(0x04, R.string.parental_day_wed),
            DayOption(0x08, R.string.parental_day_thu),
            DayOption(0x10, R.string.parental_day_fri),
            DayOption(0x20, R.string.parental_day_sat),
            DayOption(0x40, R.string.parental_day_sun)
        )
    }
}
