/*
 * A single shared handle that does nothing. Disposing it has no effect, it reports no parent, and
 * childCancelled always returns false.
 */
package app.core;

public final class NonDisposableHandle implements DisposableHandle, CancelHandler {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override public void dispose() {}
    @Override public String toString() { return "NonDisposableHandle"; }
    @Override public CancellableTask getParent() { return null; }
    @Override public boolean childCancelled(Throwable cause) { return false; }
}
