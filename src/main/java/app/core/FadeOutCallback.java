/*
 * Player listener bound to a SolverContext. When playback finishes it stops playback through
 * PlayerUtils, and on fadeOut it animates the holder's image to full transparency over 350 ms.
 */
package app.core;

import android.widget.ImageView;

public final class FadeOutCallback implements PlayerListener {
    public final SolverContext holder;

    public FadeOutCallback(SolverContext solverContext) {
        this.holder = solverContext;
    }

    @Override // app.core.PlayerListener
    public final void onFinished(PlaybackError playbackError) {
        PlayerUtils.stopPlayback();
    }

    @Override // app.core.PlayerListener
    public final void fadeOut() {
        SolverContext solverContext = this.holder;
        ((ImageView) solverContext.image).animate().alpha(0.0f).setDuration(350L).start();
    }
}
