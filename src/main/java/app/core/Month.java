/*
 * One month of the date picker: the calendar moved to the first day of that month at midnight,
 * with its year and month read out.
 */
package app.core;

import java.util.Calendar;

public final class Month {
    public final Calendar firstOfMonth;
    public final int year;
    public final int month;

    public Month(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        this.firstOfMonth = first;
        this.year = first.get(Calendar.YEAR);
        this.month = first.get(Calendar.MONTH);
    }
}
