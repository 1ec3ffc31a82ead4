/*
 * Implements Chronology by forwarding nearly every call to the wrapped ChronologyCore, which is
 * also handed to the StreamRepresentation superclass. getIndex and getBaseUrl always return null,
 * and getInitialization returns this object. Only getMonthDifference does its own arithmetic, and
 * it combines several core calls.
 */
package app.core;

import java.util.ArrayList;
import core.ImmutableList;

public final class CalendarChronology extends StreamRepresentation implements Chronology {
    public final ChronologyCore chronology;
    public CalendarChronology(TrackFormat format, ImmutableList immutableList, ChronologyCore chronologyCore, ArrayList arrayList) {
        super(format, immutableList, chronologyCore, arrayList);
        this.chronology = chronologyCore;
    }

    @Override
    public final Chronology getInitialization() {
        // Returns itself, so callers asking for the initialization get this same wrapper.
        return this;
    }

    @Override
    public final TimeZone2 getIndex() {
        return null;
    }

    @Override
    public final long getUnitMillis() {
        return this.chronology.unitMillis;
    }

    @Override
    public final long addMillis(long instant, long millis) {
        return this.chronology.addMillis(instant, millis);
    }

    @Override
    public final long getYear(long instant) {
        return this.chronology.getYear(instant);
    }

    @Override
    public final long getDifference(long oldInstant, long newInstant) {
        return this.chronology.getDifference(oldInstant, newInstant);
    }

    @Override
    public final TimeZone2 getLocalTime(long instant) {
        // Passes this wrapper along with the instant, so the core can reach the Chronology view of
        // itself.
        return this.chronology.getLocalTime(this, instant);
    }

    @Override
    public final String getBaseUrl() {
        return null;
    }

    @Override
    public final long addMonths(long instant, long months) {
        return this.chronology.addMonths(instant, months);
    }

    @Override
    public final long getMonthDifference(long oldInstant, long newInstant) {
        ChronologyCore chronology = this.chronology;
        // Not computable while explicit entries are set.
        if (chronology.entries != null) {
            // This sentinel equals Long.MIN_VALUE + 1, and callers get it instead of a computed
            // difference.
            return -9223372036854775807L;
        }
        // Makes the core calls in a fixed order. The target is addMonths(old, new) plus
        // subtract(old, new). The result adds getMonthStart(target) to addMillis(target,
        // oldInstant), then removes the core's offsetMillis.
        long targetMillis = chronology.addMonths(oldInstant, newInstant);
        long targetInstant = chronology.subtract(oldInstant, newInstant) + targetMillis;
        long targetLocalOffset = chronology.getMonthStart(targetInstant);
        return (chronology.addMillis(targetInstant, oldInstant) + targetLocalOffset) - chronology.offsetMillis;
    }

    @Override
    public final long getMonthStart(long instant) {
        return this.chronology.getMonthStart(instant);
    }

    @Override
    public final boolean isFixed() {
        return this.chronology.isFixed();
    }

    @Override
    public final long subtract(long oldInstant, long newInstant) {
        return this.chronology.subtract(oldInstant, newInstant);
    }
}
