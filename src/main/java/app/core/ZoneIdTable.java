/*
 * The zone table that LunarCalendarUtil falls back to when the JDK does not list its zone id:
 * the sorted system zone ids, an index into them, a canonical id for a listed id (null for any
 * other), and the custom "GMT+h:mm" form. parseCustomOffset reads the calendar's own zone id,
 * GMT+7:00, into sign, hours, minutes and seconds; formatCustomId writes such fields back in the
 * normal form, e.g. GMT+07:00.
 */
package app.core;

import java.util.Arrays;
import java.util.TimeZone;

public final class ZoneIdTable {
    public static final SoftMapHolder canonicalCache = new SoftMapHolder();
    private static final String CALENDAR_ZONE_ID = "GMT+7:00";
    private static volatile String[] ids;

    private ZoneIdTable() {
    }

    public static String[] zoneIds() {
        String[] table = ids;
        if (table == null) {
            table = TimeZone.getAvailableIDs();
            Arrays.sort(table);
            ids = table;
        }
        return table;
    }

    /** The id's index in zoneIds, or a negative number when it is not there. */
    public static int zoneIndex(String id) {
        return Arrays.binarySearch(zoneIds(), id);
    }

    public static String findCanonicalId(String id) {
        if (id == null || zoneIndex(id) < 0) {
            return null;
        }
        return TimeZone.getTimeZone(id).getID();
    }

    /**
     * Fills fields with the sign (1 or -1), hours, minutes and seconds of the calendar's zone id;
     * false when the id is not a valid custom offset.
     */
    public static boolean parseCustomOffset(int[] fields) {
        String id = CALENDAR_ZONE_ID;
        if (!id.regionMatches(true, 0, "GMT", 0, 3) || id.length() < 5) {
            return false;
        }
        char sign = id.charAt(3);
        if (sign != '+' && sign != '-') {
            return false;
        }
        String[] parts = id.substring(4).split(":", -1);
        if (parts.length > 3) {
            return false;
        }
        int[] values = new int[3];
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isEmpty() || parts[i].length() > 2) {
                return false;
            }
            for (int k = 0; k < parts[i].length(); k++) {
                if (!Character.isDigit(parts[i].charAt(k))) {
                    return false;
                }
            }
            values[i] = Integer.parseInt(parts[i]);
        }
        if (values[0] > 23 || values[1] > 59 || values[2] > 59) {
            return false;
        }
        fields[0] = sign == '-' ? -1 : 1;
        fields[1] = values[0];
        fields[2] = values[1];
        fields[3] = values[2];
        return true;
    }

    public static String formatCustomId(int hours, int minutes, int seconds, boolean negative) {
        StringBuilder id = new StringBuilder("GMT");
        if (hours != 0 || minutes != 0 || seconds != 0) {
            id.append(negative ? '-' : '+');
            appendTwoDigits(id, hours);
            id.append(':');
            appendTwoDigits(id, minutes);
            if (seconds != 0) {
                id.append(':');
                appendTwoDigits(id, seconds);
            }
        }
        return id.toString();
    }

    private static void appendTwoDigits(StringBuilder out, int value) {
        if (value < 10) {
            out.append('0');
        }
        out.append(value);
    }
}
