/*
 * The clock of one device sign-in code on the elapsedRealtime timeline: the poll interval and the
 * deadline, both in milliseconds. advance turns a poll's answer into the next SignInStep: a denial
 * or an account ends the polling, a passed deadline expires it, anything else polls again after
 * the interval.
 */
package app.core;

public final class ElapsedTimer {
    public final long pollInterval;
    public final long deadline;

    public ElapsedTimer(long pollInterval, long deadline) {
        this.pollInterval = pollInterval;
        this.deadline = deadline;
    }

    public final long remaining(long now) {
        return deadline - now;
    }

    /** Whole seconds left, rounded up, never below 0. */
    public final int remainingSeconds(long now) {
        return (int) Math.max(0L, (remaining(now) + 999L) / 1000L);
    }

    public final SignInStep advance(Object result, long now) {
        if (result instanceof DeniedState) {
            return DeniedState2.INSTANCE;
        }
        if (result instanceof AccountInfo2) {
            return new ErrorStep((AccountInfo2) result);
        }
        if (now >= deadline) {
            return ExpiredResult.INSTANCE;
        }
        return new WaitStep(pollInterval);
    }
}
