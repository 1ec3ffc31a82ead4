/*
 * A task the assistant overlay and the clock screensaver post to their handlers. For the overlay,
 * kinds 0 and 1 hand the session over to the full assistant screen, and kinds 2 and 3 close the
 * overlay (the session ended, or the inactivity timer ran out). Kind 25 ticks the screensaver's
 * clock and schedules the next tick 50 ms past the next minute.
 */
package app.core;

public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DelayedTask(int kind, Object owner) {
        this(owner, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                AssistantOverlayController.restart((AssistantOverlayController) owner);
                return;
            case 2:
            case 3:
                ((AssistantOverlayController) owner).dismiss(0L);
                return;
            default: {
                ClockScreensaver screensaver = (ClockScreensaver) owner;
                screensaver.updateClock();
                screensaver.handler.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L + 50);
            }
        }
    }
}
