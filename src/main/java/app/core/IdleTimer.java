/*
 * Counts how long a screen has been idle; once five minutes have passed, the screen held by
 * holder.host is kept awake and the count starts again.
 */
package app.core;

public final class IdleTimer {
    public long elapsedMillis;
    public final Holder holder;

    /** Holds the screen state the timer acts on. */
    public static final class Holder {
        public Object host;
    }

    public IdleTimer(Holder holder) {
        this.holder = holder;
    }
}
