/*
 * A task of an event loop that is due at a time in nanoseconds; tasks sort by that time, the
 * earliest first.
 */
package app.core;

public abstract class DelayedTask3 implements Runnable, Comparable<DelayedTask3> {
    public final long nanoTime;

    public DelayedTask3(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public final int compareTo(DelayedTask3 other) {
        // The difference is compared, so times on either side of an overflow still order right.
        long delta = this.nanoTime - other.nanoTime;
        return delta > 0 ? 1 : delta < 0 ? -1 : 0;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
