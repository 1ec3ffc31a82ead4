/*
 * The date picker's calendar styles that the year list uses: one for the current year and one for
 * every other year.
 */
package app.core;

public final class CalendarStyle {
    public final Object yearStyle;
    public final Object currentYearStyle;

    public CalendarStyle(Object yearStyle, Object currentYearStyle) {
        this.yearStyle = yearStyle;
        this.currentYearStyle = currentYearStyle;
    }
}
