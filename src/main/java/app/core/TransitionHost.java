/*
 * What a TransitionEndListener reports to: the grid fragment whose entrance transition it watches.
 */
package app.core;

public final class TransitionHost {
    public final VerticalGridFragment fragment;

    public TransitionHost(VerticalGridFragment fragment) {
        this.fragment = fragment;
    }
}
