/*
 * An AbstractFilter whose controllers name its parts otherwise: hasConstraint tells whether a work
 * spec has the constraint, track whether a tracked value makes the work wait, and getReason why.
 */
package app.core;

public abstract class AbstractFilter2 extends AbstractFilter {
    public AbstractFilter2(StateTracker source) {
        super(source);
    }

    public abstract int getReason();

    public abstract boolean hasConstraint(WorkSpec2 workSpec);

    public abstract boolean track(Object value);

    @Override
    public final boolean isEnabled(WorkSpec2 workSpec) {
        return hasConstraint(workSpec);
    }

    @Override
    public final boolean matches(Object value) {
        return track(value);
    }

    @Override
    public final int priority() {
        return getReason();
    }
}
