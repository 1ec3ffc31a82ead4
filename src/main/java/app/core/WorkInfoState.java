/*
 * Lifecycle state of a piece of scheduled work, stored by its ordinal-like code (see
 * AppUtils4.stateToInt). A finished state is one that work never leaves.
 */
package app.core;

public enum WorkInfoState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /** Succeeded, failed and cancelled work is finished: it runs no more. */
    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
