/*
 * Adapts a Callable to ResultHolder's reset hook: every reset runs the callable and wraps any
 * exception in a RuntimeException.
 */
package app.core;

public final class CallableTask extends ResultHolder {
    public final java.util.concurrent.Callable callable;

    public CallableTask(java.util.concurrent.Callable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final void reset() {
        try {
            this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
