/*
 * A day of the lunisolar calendar: year, month from one, day, whether the month is a leap month,
 * and the solar date it was converted from.
 */
package app.core;

import java.time.LocalDate;

public final class LunarDate {
    public final int year;
    public final int month;
    public final int day;
    public final boolean leap;
    public final LocalDate solarDate;

    public LunarDate(int year, int month, int day, boolean leap, LocalDate solarDate) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.leap = leap;
        this.solarDate = solarDate;
    }
}
