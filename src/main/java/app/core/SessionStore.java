/*
 * A completion listener of a task with the executor it runs on: the callback is read and called
 * under the lock, so clearing it under the same lock stops a pending call.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SessionStore {
    public final Object lock = new Object();
    public final Executor executor;
    public Object callback;

    public SessionStore(Executor executor, Object callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
