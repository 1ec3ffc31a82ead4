/*
 * How one priority of events is scheduled for upload: the base delay of the backoff, the longest
 * delay allowed and the device conditions that the upload waits for.
 */
package app.core;

import java.util.Set;

public final class SchedulerValues {
    public final long baseDelay;
    public final long maxDelay;
    public final Set flags;

    public SchedulerValues(long baseDelay, long maxDelay, Set flags) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerValues)) {
            return false;
        }
        SchedulerValues other = (SchedulerValues) obj;
        return this.baseDelay == other.baseDelay && this.maxDelay == other.maxDelay && this.flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        long h = ((this.baseDelay >>> 32) ^ this.baseDelay) ^ 1000003;
        h = h * 1000003 ^ ((this.maxDelay >>> 32) ^ this.maxDelay);
        return (int) (h * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigValue{delta=" + this.baseDelay + ", maxAllowedDelay=" + this.maxDelay + ", flags=" + this.flags + "}";
    }
}
