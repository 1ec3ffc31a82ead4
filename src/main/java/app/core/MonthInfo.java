/*
 * One calendar month: its year, its month (0 for January) and the time of its first day at
 * midnight UTC, in milliseconds.
 */
package app.core;

import java.util.Calendar;
import java.util.TimeZone;

public final class MonthInfo {
    public final int year;
    public final int month;
    public final long firstDayMillis;

    private MonthInfo(int year, int month, long firstDayMillis) {
        this.year = year;
        this.month = month;
        this.firstDayMillis = firstDayMillis;
    }

    public static MonthInfo of(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new MonthInfo(year, month, calendar.getTimeInMillis());
    }
}
