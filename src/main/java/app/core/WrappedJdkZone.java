/*
 * A zone backed by a JDK TimeZone: availableIds are the ids the JDK lists, and each offset or
 * daylight question is answered by the wrapped timeZone. Once frozen it may not be changed.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public final class WrappedJdkZone extends ExceptionBase {
    public static final Set availableIds = Collections.unmodifiableSet(new HashSet(Arrays.asList(TimeZone.getAvailableIDs())));

    public TimeZone timeZone;
    public GregorianCalendar calendar;
    public volatile transient boolean frozen;

    public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
        return timeZone.getOffset(era, year, month, day, dayOfWeek, milliseconds);
    }

    public int getRawOffset() {
        return timeZone.getRawOffset();
    }

    public void setRawOffset(int offsetMillis) {
        if (frozen) {
            throw new UnsupportedOperationException("Attempt to modify a frozen TimeZone instance.");
        }
        timeZone.setRawOffset(offsetMillis);
    }

    public boolean useDaylightTime() {
        return timeZone.useDaylightTime();
    }

    public boolean inDaylightTime(Date date) {
        return timeZone.inDaylightTime(date);
    }
}
