/*
 * Hides the main home screen's hint label (kind 1) by fading it out.
 */
package app.core;

public final class HintRunnable implements Runnable {
    public final HintBubble bubble;
    public final int kind;

    public HintRunnable(HintBubble bubble, int kind) {
        this.bubble = bubble;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.bubble.getTextView().animate().cancel();
        this.bubble.getTextView().animate().alpha(0f).setDuration(200L).start();
    }
}
