/*
 * Sign-in step: poll again after delayMs milliseconds.
 */
package app.core;

public final class WaitStep implements SignInStep {
    public final long delayMs;

    public WaitStep(long delayMs) {
        this.delayMs = delayMs;
    }
}
