/*
 * How far a seek may land from the asked position, before and after it, in microseconds, so that
 * it can snap to a sync point; DEFAULT seeks exactly.
 */
package app.core;

public final class Dispatcher {
    public static final Dispatcher DEFAULT = new Dispatcher(0L, 0L);

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public Dispatcher(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
