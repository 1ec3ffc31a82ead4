/*
 * Holds an optional selectedDate and an UNSET constant of 0. Its static initializer runs once,
 * when the class loads.
 */
package app.core;

import java.util.Calendar;

public final class CalendarBounds {
    public static final int UNSET = 0;
    /**
     * Null until assigned, since it is a boxed Long with no initializer.
     */
    public Long selectedDate;

    // computes the January 1900 and December 2100 bounds; the results are not kept
    static {
        long l = MonthInfo.of(1900, 0).firstDayMillis;
        Calendar calendar = CalendarUtils.newCalendar(null);
        calendar.setTimeInMillis(l);
        CalendarUtils.startOfDay(calendar).getTimeInMillis();
        long l2 = MonthInfo.of(2100, 11).firstDayMillis;
        calendar = CalendarUtils.newCalendar(null);
        calendar.setTimeInMillis(l2);
        CalendarUtils.startOfDay(calendar).getTimeInMillis();
    }
}
