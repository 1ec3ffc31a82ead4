/*
 * The base of the work constraints' controllers: each watches its tracker's source and tells, for a
 * value that the tracker publishes, whether work with its constraint must wait (track), and for
 * what reason (getReason).
 */
package app.core;

public abstract class AbstractFilter2 {
    public final Mutex source;

    public AbstractFilter2(Mutex source) {
        this.source = source;
    }

    public abstract int getReason();

    public abstract boolean hasConstraint(WorkSpec2 workSpec);

    public abstract boolean track(Object value);

    public final boolean matches(Object value) {
        return track(value);
    }

    public final int priority() {
        return getReason();
    }
}
