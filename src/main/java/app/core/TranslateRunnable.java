/*
 * Ends the clock screensaver's move: once the time and date block has faded out it jumps to x, y
 * and fades back in.
 */
package app.core;

public final class TranslateRunnable implements Runnable {
    public final ClockScreensaver owner;
    public final float x;
    public final float y;

    public TranslateRunnable(ClockScreensaver owner, float x, float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        owner.infoLayout.setTranslationX(x);
        owner.infoLayout.setTranslationY(y);
        owner.infoLayout.animate().alpha(1.0f).setDuration(700L).start();
    }
}
