/*
 * A coroutine started undispatched on the current thread; while it still is, the thread context
 * that its resume installed is restored afterwards.
 */
package app.core;

public final class UndispatchedCoroutine {
    public boolean undispatched = true;

    public boolean isUndispatched() {
        return this.undispatched;
    }
}
