/*
 * Lifecycle state of a piece of scheduled work, stored by its ordinal-like code (see
 * AppUtils4.stateToInt).
 */
package app.core;

public enum WorkInfoState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
