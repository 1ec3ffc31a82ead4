/*
 * Base of the time sources: the rest duration each was made with.
 */
package app.core;

public abstract class TimeBase {
    public final long restDuration;

    public TimeBase(long restDuration) {
        this.restDuration = restDuration;
    }
}
