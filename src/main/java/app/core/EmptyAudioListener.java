/*
 * Gives every ListenerCallbacks method an empty body, so subclasses override only the start, stop
 * or change events they need.
 */
package app.core;

public abstract class EmptyAudioListener implements ListenerCallbacks {
    @Override
    public void onStart() {
    }

    @Override
    public void onAdded(ListenerEvent event) {
    }

    @Override
    public void onRemoved(ListenerEvent event) {
    }

    @Override
    public void onUpdated(ListenerEvent event) {
    }

    @Override
    public void onStop() {
    }
}
