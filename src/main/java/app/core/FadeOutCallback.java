/*
 * Player listener bound to a preview's BlurHolder. When playback finishes it stops playback
 * through PlayerUtils, and on fadeOut it animates the holder's image to full transparency over
 * 350 ms. As the shared media3 player's listener, a player error finishes playback and the first
 * rendered frame fades the poster out.
 */
package app.core;

import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class FadeOutCallback implements PlayerListener, Player.Listener {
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

    @Override
    public final void onPlayerError(PlaybackException error) {
        onFinished(null);
    }

    @Override
    public final void onRenderedFirstFrame() {
        fadeOut();
    }
}
