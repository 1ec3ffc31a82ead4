/*
 * Player listener bound to a preview's BlurHolder. When playback finishes it stops playback
 * through PlayerUtils, and on fadeOut it animates the holder's image to full transparency over
 * 350 ms.
 */
package app.core;

import android.widget.ImageView;

public final class FadeOutCallback implements PlayerListener {
    public final BlurHolder holder;

    public FadeOutCallback(BlurHolder holder) {
        this.holder = holder;
    }

    @Override // app.core.PlayerListener
    public final void onFinished(PlaybackError playbackError) {
        PlayerUtils.stopPlayback();
    }

    @Override // app.core.PlayerListener
    public final void fadeOut() {
        BlurHolder holder = this.holder;
        ((ImageView) holder.imageView).animate().alpha(0.0f).setDuration(350L).start();
    }
}
