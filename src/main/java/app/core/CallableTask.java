/*
 * Adapts a Callable2 to ResultHolder's reset hook: every reset runs the callable and wraps any
 * exception in a RuntimeException.
 */
package app.core;

public final class CallableTask extends ResultHolder {
    public final Callable2 callable;

    public CallableTask(Callable2 callable) {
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
