/*
 * The value a future holds once it was cancelled: whether the cancel asked to interrupt the
 * running task, and the CancellationException that get throws.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancelFlag {
    public final boolean interrupted;
    public final Throwable cause;

    public CancelFlag(boolean interrupted, Throwable cause) {
        this.interrupted = interrupted;
        this.cause = cause;
    }

    public CancelFlag(boolean interrupted) {
        this(interrupted, new CancellationException("Future.cancel() was called."));
    }
}
