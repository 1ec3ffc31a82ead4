/*
 * Holds a clock and a map from QualityLevel to SchedulerValues, and derives retry delays from them;
 * equality, hashing and text form cover both fields.
 */
package app.core;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock viewHolder, HashMap hashMap) {
        this.clock = viewHolder;
        this.values = hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    // Exponential backoff for the given attempt, at least until targetTime and capped by the key's maximum.
    public final long computeDelay(QualityLevel key, long targetTime, int attempt) {
        // This is negative once the target time has passed, so the lower bound then has no effect.
        long untilTarget = targetTime - this.clock.now();
        // The key must be present, because a missing key yields null and the next line throws.
        SchedulerValues value = (SchedulerValues) this.values.get(key);
        long baseDelay = value.baseDelay;
        int previousAttempt = attempt - 1;
        long base = baseDelay > 1L ? baseDelay : 2L;
        // For attempt 1, log(0) is negative infinity and the ratio is -0.0, so the factor is 1.
        // For baseDelay 30000 and attempt 3, log(10000)/log(60000) is about 0.84, so the factor is
        // again 1.
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(base * previousAttempt));
        // Continuing that example, the result is 9 * 30000 = 270000, raised to untilTarget if that
        // is larger, then capped at maxDelay.
        return Math.min(Math.max((long) (Math.pow(3.0, previousAttempt) * baseDelay * factor), untilTarget), value.maxDelay);
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
