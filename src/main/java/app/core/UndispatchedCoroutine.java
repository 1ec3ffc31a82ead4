/*
 * A coroutine started undispatched on the current thread; while it still is, the thread context
 * that its resume installed is restored afterwards. As a Step it leads on to the frame that
 * started it (caller); bind keeps the context and the thread state that a resume below it
 * installed, for the coroutine to restore when it completes.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class UndispatchedCoroutine implements Step {
    public boolean undispatched = true;
    public Step caller;
    public CoroutineContext savedContext;
    public Object savedState;

    public boolean isUndispatched() {
        return this.undispatched;
    }

    @Override
    public Step next() {
        return this.caller;
    }

    public void bind(CoroutineContext context, Object oldState) {
        this.savedContext = context;
        this.savedState = oldState;
    }
}
