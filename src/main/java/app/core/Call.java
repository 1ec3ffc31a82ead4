/*
 * Forwards one media source's load and format events to the playlist's analytics listener: client
 * and owner are the playlist's handler and listener, and DatabaseTask and PairDispatchTask post the
 * events to that listener.
 */
package app.core;

public final class Call {
    public final HandlerHolder client;
    public final HandlerHolder owner;

    public Call(HandlerHolder owner) {
        this.client = owner;
        this.owner = owner;
    }
}
