/*
 * A Throwable that only carries its message: it records no stack trace, so one shared instance
 * can stand for a failure without the cost of filling one in.
 */
package app.core;

public final class FailureCause extends Throwable {
    public final int kind;

    public FailureCause(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
