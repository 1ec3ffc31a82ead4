/*
 * Passes each cancellation event's segment and int straight to the wrapped SettableFuture's
 * onEvent (it is no app.core.Listener, whose events are an int code and a payload).
 */
package app.core;

public final class DelegatingListener {
    public final SettableFuture listener;

    public DelegatingListener(SettableFuture settableFuture) {
        this.listener = settableFuture;
    }

    public final void onEvent(Segment segment, int i) {
        this.listener.onEvent(segment, i);
    }
}
