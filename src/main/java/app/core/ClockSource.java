/*
 * A source of time. As a clock it reads the wall time in milliseconds (kind 26 is the wall clock
 * that the transport's context factory is given); as a media source it exposes clock, the timeline
 * it currently holds, which is null until one is set.
 */
package app.core;

public final class ClockSource {
    public final int kind;
    public Clock3 clock;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    public final long getTime() {
        return System.currentTimeMillis();
    }
}
