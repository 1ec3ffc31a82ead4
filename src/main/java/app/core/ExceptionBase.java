/*
 * A time zone known by its id: subclasses answer offset and daylight questions. implType picks
 * how zones are found (1 through the JDK's own zones, 0 through fixed-offset ids such as
 * "GMT+7:00"); unknownZone, "Etc/Unknown" at GMT, is the fallback for an id that names no zone.
 */
package app.core;

import java.util.Date;
import java.util.logging.Logger;

public abstract class ExceptionBase implements Cloneable {
    public static final int TIMEZONE_ICU = 0;
    public static final int TIMEZONE_JDK = 1;
    public static final Logger logger = Logger.getLogger(ExceptionBase.class.getName());
    public static int implType = TIMEZONE_ICU;
    public static final ExceptionBase unknownZone = new FixedOffsetZone("Etc/Unknown", 0);
    /** The id the lunar calendar resolves: a fixed offset seven hours east of GMT. */
    public static final String LOOKUP_ID = "GMT+7:00";

    public String id;

    public ExceptionBase() {
    }

    public ExceptionBase(String id) {
        this.id = id;
    }

    public abstract int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds);

    public abstract int getRawOffset();

    public abstract void setRawOffset(int offsetMillis);

    public abstract boolean useDaylightTime();

    public abstract boolean inDaylightTime(Date date);

    /**
     * The zone that LOOKUP_ID names, or null when it can't be read as a "GMT+h:mm" offset. Only
     * fixed-offset ids are known without the JDK, so trySystem changes nothing here.
     */
    public static ExceptionBase lookupZone(boolean trySystem) {
        int offset = parseGmtOffset(LOOKUP_ID);
        return offset == Integer.MIN_VALUE ? null : new FixedOffsetZone(LOOKUP_ID, offset);
    }

    /** The offset in milliseconds of "GMT+h", "GMT-h:mm" and the like; MIN_VALUE when id is no such id. */
    public static int parseGmtOffset(String id) {
        if (id == null || !id.startsWith("GMT") || id.length() < 5) {
            return Integer.MIN_VALUE;
        }
        char sign = id.charAt(3);
        if (sign != '+' && sign != '-') {
            return Integer.MIN_VALUE;
        }
        String rest = id.substring(4);
        int colon = rest.indexOf(':');
        try {
            int hours = Integer.parseInt(colon < 0 ? rest : rest.substring(0, colon));
            int minutes = colon < 0 ? 0 : Integer.parseInt(rest.substring(colon + 1));
            if (hours > 23 || minutes > 59) {
                return Integer.MIN_VALUE;
            }
            int millis = (hours * 60 + minutes) * 60000;
            return sign == '-' ? -millis : millis;
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /** A copy that may be changed, whatever the state of this one. */
    public ExceptionBase thawedCopy() {
        try {
            return (ExceptionBase) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zone at a fixed distance from GMT, with no daylight time. */
    public static final class FixedOffsetZone extends ExceptionBase {
        public int rawOffset;

        public FixedOffsetZone(String id, int rawOffset) {
            super(id);
            this.rawOffset = rawOffset;
        }

        @Override
        public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
            return rawOffset;
        }

        @Override
        public int getRawOffset() {
            return rawOffset;
        }

        @Override
        public void setRawOffset(int offsetMillis) {
            this.rawOffset = offsetMillis;
        }

        @Override
        public boolean useDaylightTime() {
            return false;
        }

        @Override
        public boolean inDaylightTime(Date date) {
            return false;
        }
    }
}
