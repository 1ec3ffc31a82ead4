/*
 * A Listener that passes each event's segment and int straight to the wrapped SettableFuture's
 * onEvent.
 */
package app.core;

public final class DelegatingListener implements Listener {
    public final SettableFuture listener;

    public DelegatingListener(SettableFuture settableFuture) {
        this.listener = settableFuture;
    }

    @Override // app.core.Listener
    public final void onEvent(Segment segment, int i) {
        this.listener.onEvent(segment, i);
    }
}
