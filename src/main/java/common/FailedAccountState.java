/*
 * The account state after a refresh failed; it keeps the error.
 */
package common;

import app.core.EventBusHolder;

public final class FailedAccountState implements EventBusHolder {
    public final Throwable error;

    public FailedAccountState(Throwable error) {
        this.error = error;
    }
}
