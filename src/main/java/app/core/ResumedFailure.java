/*
 * Adds to FailedCompletion an int flag that can be updated atomically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumedFailure extends FailedCompletion {
    /**
     * newUpdater needs a volatile int field with exactly this name; renaming the field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumedFailure.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ResumedFailure(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
