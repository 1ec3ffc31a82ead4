/*
 * The Chinese lunisolar calendar in a given zone and locale: its fields are read from the
 * platform's ICU ChineseCalendar, set to the same instant.
 */
package app.core;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public final class LunisolarCalendar extends CalendarBase {
    public final ChineseCalendar calendar;

    public LunisolarCalendar(ExceptionBase zone, ULocale locale) {
        this.calendar = new ChineseCalendar(TimeZone.getTimeZone(zone.id), locale);
    }

    @Override
    public void setMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    @Override
    public int getField(int field) {
        return calendar.get(field);
    }
}
