/*
 * A comparator that orders the other way round from the one it wraps; reversing it again gives
 * back the original.
 */
package app.core;

public final class ReversedComparator extends ReversibleComparator {
    public final ReversibleComparator forward;

    public ReversedComparator(ReversibleComparator forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object a, Object b) {
        return forward.compare(b, a);
    }

    @Override
    public ReversibleComparator reverse() {
        return forward;
    }
}
