/*
 * The full-screen player's handle: an ExoPlayer built for the activity, whose state changes, play
 * or pause (onOverlayChanged, active while it is to play) and errors are passed on to the
 * PlayerListeners added here. A MediaItem plays from its source's url with the mime type of its
 * format.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackHandle {
    public final ExoPlayer player;
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

    public PlaybackHandle(Context context) {
        this.player = new ExoPlayer.Builder(context).build();
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                for (PlayerListener listener : listeners) {
                    listener.onPlaybackState(playbackState);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                for (PlayerListener listener : listeners) {
                    listener.onOverlayChanged(reason, playWhenReady);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                PlaybackError playbackError = new PlaybackError(0, error, error.errorCode, null, -1, null, 4, false);
                for (PlayerListener listener : listeners) {
                    listener.onPlayerError(playbackError);
                }
            }
        });
    }

    public final void setVideoSurfaceView(SurfaceView surfaceView) {
        this.player.setVideoSurfaceView(surfaceView);
    }

    public final void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    public final void setMediaItem(MediaItem item) {
        Media source = item.source;
        String mimeType;
        switch (source.format) {
            case HLS:
                mimeType = "application/x-mpegURL";
                break;
            case DASH:
                mimeType = "application/dash+xml";
                break;
            default:
                mimeType = "video/mp4";
                break;
        }
        this.player.setMediaItem(new androidx.media3.common.MediaItem.Builder()
                .setMediaId(item.id)
                .setUri(Uri.parse(source.url))
                .setMimeType(mimeType)
                .build());
    }

    public final void prepare() {
        this.player.prepare();
    }

    public final void play() {
        this.player.play();
    }

    public final void pause() {
        this.player.pause();
    }

    public final void release() {
        this.player.release();
        this.listeners.clear();
    }

    public final boolean isPlaying() {
        return this.player.isPlaying();
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    public final void seekTo(long positionMs) {
        this.player.seekTo(positionMs);
    }

    public final long getDuration() {
        return this.player.getDuration();
    }

    public final long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    /** Stops loading and playing; the item stays so that prepare can start it again. */
    public final void reset() {
        this.player.stop();
    }

    /**
     * Moves the player to the given state: 1 stops it. notify is true when listeners are to hear
     * of the change, which the player tells them itself.
     */
    public final void setPlaybackState(int state, boolean notify) {
        if (state == 1 && this.player.getPlaybackState() != 1) {
            this.player.stop();
        }
    }
}
