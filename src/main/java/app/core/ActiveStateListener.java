/*
 * Reacts to a paused or resumed flag by storing it on the shared session tracker, then either
 * cancels the scheduled action or, once the tracker is ready, schedules it again for the tracker's
 * last timestamp.
 */
package app.core;

public final class ActiveStateListener implements BooleanCallback {

    public final SessionTracker timer;
    public final ScheduledAction delayedAction;

    public ActiveStateListener(SessionTracker timer, ScheduledAction delayedAction, LauncherHelper helper) {
        this.timer = timer;
        this.delayedAction = delayedAction;
    }

    @Override
    public final void onResult(boolean paused) {
        this.timer.paused = paused;
        if (paused) {
            this.delayedAction.cancel();
        } else if (this.timer.isReady()) {
            // The delay is lastTimestamp minus the current time.
            this.delayedAction.scheduleAfter(this.timer.lastTimestamp - System.currentTimeMillis());
        }

    }
}
