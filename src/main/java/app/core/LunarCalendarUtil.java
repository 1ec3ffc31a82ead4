/*
 * Resolves a time zone for the fixed offset id GMT+7:00 once, at class load, and keeps it in zone.
 * toLunar then reads the lunisolar month, day and leap flag for a solar date through a calendar
 * bound to that zone. Resolution tries a JDK-backed zone first, canonicalizing the id through a
 * soft cache and the zone table when the JDK does not list it. Otherwise it uses lookupZone or the
 * unknown zone. toLunar builds a fresh calendar on every call and returns null on any failure.
 */
package app.core;

import android.icu.util.UResourceBundle;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TimeZone;

public abstract class LunarCalendarUtil {
    /**
     * Assigned once in the static block, from either a wrapped JDK zone or a thawedCopy of a
     * looked-up or fallback zone.
     */
    public static final ExceptionBase zone;

    // Resolves the GMT+7:00 zone used for the lunar calendar, falling back to the unknown zone.
    static {
        int implType = ExceptionBase.implType;
        boolean isSystemId = true;
        ExceptionBase zoneId;
        resolved:
        {
            ExceptionBase baseZone;
            // Only implType 1 tries a JDK TimeZone; any other value goes straight to
            // lookupZone(true).
            if (implType == 1) {
                boolean available = WrappedJdkZone.availableIds.contains("GMT+7:00");
                zoneId = null;
                TimeZone timeZone;
                // TimeZone.getTimeZone is consulted only for ids the JDK lists, since for an
                // unknown id it returns GMT instead of null.
                if (available) {
                    timeZone = TimeZone.getTimeZone("GMT+7:00");
                } else {
                    timeZone = null;
                }
                if (timeZone == null) {
                    SoftMapHolder cache = ZoneIdTable.canonicalCache;
                    String id = "GMT+7:00";
                    Reference cacheRef = cache.ref;
                    Map map;
                    String canonicalId;
                    // The canonical-id cache sits behind a SoftReference, so a missing reference
                    // and a cleared one both count as a cache miss.
                    if (cacheRef != null && (map = (Map) cacheRef.get()) != null) {
                        canonicalId = (String) map.get(id);
                    } else {
                        canonicalId = null;
                    }
                    if (canonicalId == null) {
                        canonicalId = ZoneIdTable.findCanonicalId(id);
                        String canonicalId2;
                        lookedUp:
                        {
                            notFound:
                            {
                                if (canonicalId == null) {
                                    aliasChecked:
                                    {
                                        try {
                                            // A negative index or a missing resource means the id
                                            // is not in the zone table, which leads to
                                            // canonicalId2 being the id itself below.
                                            int index = ZoneIdTable.zoneIndex(id);
                                            if (index < 0) {
                                                break notFound;
                                            }
                                            UResourceBundle zoneEntry = UResourceBundle.getBundleInstance("com/ibm/icu/impl/data/icudata", "zoneinfo64", UResourceBundle.class.getClassLoader())
                                                    .get("Zones").get(index);
                                            // An entry of type 7 holds an int index into zoneIds
                                            // naming the id it stands for; any other entry type
                                            // means the id itself is used, and an out-of-range
                                            // index gives null.
                                            if (zoneEntry.getType() != 7) {
                                                canonicalId2 = id;
                                                break aliasChecked;
                                            }
                                            int targetIndex = zoneEntry.getInt();
                                            if (targetIndex >= 0) {
                                                String[] ids = ZoneIdTable.zoneIds();
                                                if (targetIndex < ids.length) {
                                                    canonicalId2 = ids[targetIndex];
                                                } else {
                                                    canonicalId2 = null;
                                                }
                                            } else {
                                                canonicalId2 = null;
                                            }
                                        } catch (MissingResourceException ignored) {
                                            break notFound;
                                        }
                                        try {
                                            // The target id is canonicalized in turn; if that
                                            // lookup throws, canonicalId stays null from the
                                            // earlier miss, and if it returns null the target id
                                            // itself is used.
                                            canonicalId = ZoneIdTable.findCanonicalId(canonicalId2);
                                        } catch (MissingResourceException ignored) {
                                            break lookedUp;
                                        }
                                    }
                                    if (canonicalId == null) {
                                        canonicalId = canonicalId2;
                                    }
                                    break lookedUp;
                                }
                            }
                            canonicalId2 = id;
                        }
                        if (canonicalId != null) {
                            Reference cacheRef2 = cache.ref;
                            Map cached;
                            if (cacheRef2 != null) {
                                cached = (Map) cacheRef2.get();
                            } else {
                                cached = null;
                            }
                            if (cached == null) {
                                // A cleared or never-created map is replaced by a new synchronized
                                // map behind a fresh SoftReference before the result is stored
                                // under canonicalId2.
                                cached = Collections.synchronizedMap(new HashMap(16));
                                cache.ref = new SoftReference(cached);
                            }
                            cached.put(canonicalId2, canonicalId);
                        }
                    }
                    if (canonicalId == null) {
                        // When no canonical id is found, parseCustomOffset fills rawOffset and
                        // formatCustomId builds an id from elements 1 to 3, negative when element
                        // 0 is below zero; isSystemId is cleared either way, so the JDK lookup
                        // below is skipped.
                        int[] rawOffset = new int[4];
                        if (ZoneIdTable.parseCustomOffset(rawOffset)) {
                            canonicalId = ZoneIdTable.formatCustomId(rawOffset[1], rawOffset[2], rawOffset[3], rawOffset[0] < 0);
                        }
                        isSystemId = false;
                    }
                    if (isSystemId && WrappedJdkZone.availableIds.contains(canonicalId)) {
                        timeZone = TimeZone.getTimeZone(canonicalId);
                    }
                }
                if (timeZone != null) {
                    // The wrapper gets the original id rather than the canonical one, plus a
                    // GregorianCalendar in the resolved JDK zone.
                    WrappedJdkZone created = new WrappedJdkZone();
                    zoneId = created;
                    created.frozen = false;
                    created.timeZone = timeZone;
                    if (created.frozen) {
                        throw new UnsupportedOperationException("Attempt to modify a frozen TimeZone instance.");
                    }
                    created.id = "GMT+7:00";
                    created.calendar = new GregorianCalendar(created.timeZone);
                }
                if (zoneId != null) {
                    break resolved;
                }
                baseZone = ExceptionBase.lookupZone(false);
            } else {
                baseZone = ExceptionBase.lookupZone(true);
            }
            // Fallback for when neither path produced a zone: the id is logged as bogus and the
            // unknown zone is used, copied through thawedCopy like any looked-up zone.
            if (baseZone == null) {
                ExceptionBase.logger.fine("\"GMT+7:00\" is a bogus id so timezone is falling back to Etc/Unknown(GMT).");
                baseZone = ExceptionBase.unknownZone;
            }
            zoneId = baseZone.thawedCopy();
        }
        zone = zoneId;
    }

    public static LunarDate toLunar(LocalDate solarDate) {
        try {
            // The solar date is taken at the start of its day in GMT+7, the same offset as zone,
            // before being handed to the lunisolar calendar.
            Date date = Date.from(solarDate.atStartOfDay(ZoneId.of("GMT+07:00")).toInstant());

            // A new calendar is built on each call with the default locale, so no calendar state
            // is shared between calls.
            CalendarBase lunarCalendar = new LunisolarCalendar(zone, new android.icu.util.ULocale(Locale.getDefault().toString()));
            lunarCalendar.setMillis(date.getTime());

            // The year is the Gregorian year of the solar date, lowered by one below when the
            // lunar month still belongs to the previous lunar year.
            int year = solarDate.getYear();
            // Field 2 is read with 1 added, giving a month numbered from one; field 5 is used as
            // is, and field 22 equal to 1 marks a leap month.
            int month = lunarCalendar.getField(2) + 1;
            int day = lunarCalendar.getField(5);
            boolean isLeapMonth = lunarCalendar.getField(22) == 1;
            if (month > solarDate.getMonthValue()) {
                year--;
            }

            return new LunarDate(year, month, day, isLeapMonth, solarDate);
        } catch (Exception e) {
            Log.e("LunarCalendarConverter", "Error converting date: " + solarDate, e);
            return null;
        }
    }
}
