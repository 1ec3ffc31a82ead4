/*
 * The account state after a refresh failed; it keeps the error.
 */
package common;

public final class FailedAccountState {
    public final Throwable error;

    public FailedAccountState(Throwable error) {
        this.error = error;
    }
}
