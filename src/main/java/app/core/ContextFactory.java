/*
 * What the transport needs to build a backend's context: the app context, the wall clock and the
 * monotonic clock.
 */
package app.core;

import android.content.Context;

public final class ContextFactory {
    public final Context context;
    public final ClockSource wallClock;
    public final MonotonicClock monotonicClock;

    public ContextFactory(Context context, ClockSource wallClock, MonotonicClock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
