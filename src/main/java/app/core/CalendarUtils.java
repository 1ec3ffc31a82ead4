/*
 * The date picker's calendars, all in UTC: a copy of a calendar's instant, the midnight of its day
 * and today's date.
 */
package app.core;

import java.util.Calendar;
import java.util.TimeZone;

public final class CalendarUtils {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private CalendarUtils() {
    }

    /** A UTC calendar at source's instant, or a cleared one (the epoch) when source is null. */
    public static Calendar newCalendar(Calendar source) {
        Calendar calendar = Calendar.getInstance(UTC);
        if (source == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }

    /** A UTC calendar at midnight of the UTC day of source. */
    public static Calendar startOfDay(Calendar source) {
        Calendar utc = newCalendar(source);
        Calendar day = newCalendar(null);
        day.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /** The same as startOfDay: a fresh day calendar that the caller may move. */
    public static Calendar create(Calendar source) {
        return startOfDay(source);
    }

    /** Today's local date at midnight, expressed in UTC. */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.setTimeZone(UTC);
        return today;
    }
}
