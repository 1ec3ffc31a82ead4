/*
 * The current state of the device sign-in (waiting with the seconds left, signed in, stopped) and
 * when the last poll started, on the elapsedRealtime clock.
 */
package app.core;

import common.AccountSession;

public final class SignInStateHolder {
    public static volatile Object state;
    public static volatile long lastPollTime;
    /** The running sign-in job, which closing the account panel cancels. */
    public static volatile kotlinx.coroutines.Job job;

    private SignInStateHolder() {
    }

    public static void update(Object newState) {
        state = newState;
        AccountSession.setState((EventBusHolder) newState);
    }
}
