/*
 * Reacts to the end of a transition by clearing the grid fragment's entrance transition and firing
 * its entrance-end event; the other callbacks do no work beyond host.getClass().
 */
package app.core;

import android.transition.Transition;

public final class TransitionEndListener implements Transition.TransitionListener {
    public final TransitionHost host;

    public TransitionEndListener(TransitionHost host) {
        this.host = host;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        this.host.getClass();
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        VerticalGridFragment fragment = this.host.fragment;

        // Clearing the entrance transition before firing the event means whatever the event
        // triggers already sees it as null.
        fragment.transition = null;

        fragment.stateMachine.fire(fragment.entranceEndEvent);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        this.host.getClass();
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        this.host.getClass();
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        this.host.getClass();
    }
}
