/*
 * Stand-in for Firebase Performance's Timer (the library is not served by Maven Central): a point
 * in time in microseconds, and the time from it to another point.
 */
package com.google.firebase.perf.util;

public class Timer {
    private final long micros;

    public Timer() {
        this.micros = System.nanoTime() / 1000L;
    }

    /** Microseconds from this point until now. */
    public long getDuration() {
        return System.nanoTime() / 1000L - micros;
    }

    /** Microseconds from this point to the other one. */
    public long toMicros(Timer end) {
        return end.micros - micros;
    }
}
