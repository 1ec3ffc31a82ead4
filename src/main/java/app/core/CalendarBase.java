/*
 * A calendar read by field: setMillis sets the instant, and getField reads one of its fields by
 * the ICU field number (2 month, 5 day of month, 22 leap month).
 */
package app.core;

public abstract class CalendarBase {
    public abstract void setMillis(long millis);

    public abstract int getField(int field);
}
