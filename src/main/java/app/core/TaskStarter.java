/*
 * Whether stored entitlements may be honoured. It starts true and is cleared for good when the
 * app's signature check fails, so a tampered build falls back to the free plan.
 */
package app.core;

public final class TaskStarter {
    public static volatile boolean enabled = true;

    private TaskStarter() {
    }
}
