/*
 * Told how a transition or a listened-to set runs: it starts, changes, is paused or resumed, and
 * ends or is cancelled. Each does nothing unless a listener overrides it.
 */
package app.core;

public interface ListenerCallbacks {
    default void onTransitionStart(ListenerEvent event) {
    }

    default void onTransitionEnd(ListenerEvent event) {
    }

    default void onTransitionCancel(ListenerEvent event) {
    }

    default void onTransitionPause(ListenerEvent event) {
    }

    default void onTransitionResume(ListenerEvent event) {
    }

    default void onStart() {
    }

    default void onAdded(ListenerEvent event) {
    }

    default void onRemoved(ListenerEvent event) {
    }

    default void onUpdated(ListenerEvent event) {
    }

    default void onStop() {
    }
}
