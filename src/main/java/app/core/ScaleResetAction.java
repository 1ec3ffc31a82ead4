/*
 * Ends a MediaCardView's badge pulse: the card grows back from its dip to the resting scale it
 * had before (kind 1).
 */
package app.core;

public final class ScaleResetAction implements Runnable {
    public final float scale;
    public final int kind;
    public final MediaCardView view;

    public ScaleResetAction(float scale, int kind, MediaCardView view) {
        this.scale = scale;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.card.animate().scaleX(scale).scaleY(scale).setDuration(120L)
                .setInterpolator(UiHelper.STANDARD_EASING).start();
    }
}
