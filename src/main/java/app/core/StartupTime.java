/*
 * Immutable value holding three clock readings taken together: epoch time, elapsed realtime and
 * uptime. Equality, hashing and text form are all built from the three fields.
 */
package app.core;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) obj;
            return this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by xor-ing its high and low halves, then mixed with the
        // multiplier 1000003 in field order; e.g. epochMillis 1 gives 1 ^ 1000003 = 1000002 before
        // the first multiply.
        return (((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003 ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    @Override
    public final String toString() {
        // Produces e.g. StartupTime{epochMillis=1, elapsedRealtime=2, uptimeMillis=3}.
        StringBuilder stringBuilder = new StringBuilder("StartupTime{epochMillis=");
        stringBuilder.append(this.epochMillis);
        stringBuilder.append(", elapsedRealtime=");
        stringBuilder.append(this.elapsedRealtime);
        stringBuilder.append(", uptimeMillis=");
        return LauncherUtils3.appendLong(this.uptimeMillis, "}", stringBuilder);
    }

}
