/*
 * Elapsed-time meter over an injected ticker. start stores a ticker reading, and toString reports
 * the time since then plus accumulatedNanos, scaled to the largest unit that holds at least one
 * whole count and printed to four significant digits.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public long accumulatedNanos;
    public final AssistantUtils2 ticker;
    public boolean running;
    public long startNanos;

    public Stopwatch(AssistantUtils2 assistantUtils2) {
        if (assistantUtils2 == null) {
            throw new NullPointerException("ticker");
        }
        this.ticker = assistantUtils2;
    }

    public final void start() {
        // Calling start twice without stopping is refused, so a running start reading is never
        // overwritten.
        if (this.running) {
            throw new IllegalStateException("This stopwatch is already running.");
        }
        this.running = true;
        this.startNanos = this.ticker.getTimeoutMs();
    }

    @Override // java.lang.Object
    public final String toString() {
        long j;
        if (this.running) {
            // While running, elapsed time is the current reading minus the start reading, plus the
            // stored total.
            j = (this.ticker.getTimeoutMs() - this.startNanos) + this.accumulatedNanos;
        } else {
            j = this.accumulatedNanos;
        }
        TimeUnit timeUnit = TimeUnit.DAYS;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        // Units are tried from days down to microseconds; the first one in which the value
        // converts to at least 1 wins, and nanoseconds are the fallback, so zero elapsed prints as
        // 0.000 ns.
        if (timeUnit.convert(j, timeUnit2) <= 0) {
            timeUnit = TimeUnit.HOURS;
            if (timeUnit.convert(j, timeUnit2) <= 0) {
                timeUnit = TimeUnit.MINUTES;
                if (timeUnit.convert(j, timeUnit2) <= 0) {
                    timeUnit = TimeUnit.SECONDS;
                    if (timeUnit.convert(j, timeUnit2) <= 0) {
                        timeUnit = TimeUnit.MILLISECONDS;
                        if (timeUnit.convert(j, timeUnit2) <= 0) {
                            timeUnit = TimeUnit.MICROSECONDS;
                            timeUnit = timeUnit.convert(j, timeUnit2) <= 0 ? timeUnit2 : timeUnit;
                        }
                    }
                }
            }
        }
        // Example: 1,500,000 ns gives 0 for days through seconds and 1 for milliseconds, so d is
        // 1,000,000 and the text is 1.500 ms.
        double d = timeUnit2.convert(1, timeUnit);
        // Locale.ROOT keeps the decimal point a dot whatever the device locale.
        String format = String.format(Locale.ROOT, "%.4g", j / d);
        String str;
        switch (timeUnit) {
            case NANOSECONDS:
                str = "ns";
                break;
            case MICROSECONDS:
                str = "\u03bcs";
                break;
            case MILLISECONDS:
                str = "ms";
                break;
            case SECONDS:
                str = "s";
                break;
            case MINUTES:
                str = "min";
                break;
            case HOURS:
                str = "h";
                break;
            case DAYS:
                str = "d";
                break;
            default:
                throw new AssertionError();
        }
        return StringFormatter.concat(format, " ", str);
    }
}
