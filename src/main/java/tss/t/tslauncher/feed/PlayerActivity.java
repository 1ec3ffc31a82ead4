/*
 * Full-screen player for received files and feed media. The intent carries "url", "format" (a
 * MediaFormat2 name such as "MP4"), "title" and optionally "subtitle", "id" and "live". onCreate
 * puts the player's surface under a PlayerControls overlay, joins the overlay back through
 * playerActivity, and listens to the player with PlayerStateListener. updateRunnable
 * (TaskRunnable2 kind 22) refreshes the time labels twice a second, hideOverlayRunnable (PlayerTask
 * mode 0) hides the controls after a pause in input, and seek keys add up in pendingSeekMs until
 * commitSeekRunnable (PlayerTask mode 1) applies them. Progress goes to the watch history
 * (TvPublisher) when playback ends or the screen is left.
 */
package tss.t.tslauncher.feed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import app.core.BaseActivity;
import app.core.MediaFormat2;
import app.core.MediaItem;
import app.core.PlaybackHandle;
import app.core.PlayerControls;
import app.core.PlayerStateListener;
import app.core.PlayerTask;
import app.core.TaskRunnable2;
import app.core.TvPublisher;

import tss.t.tslauncher.tv.R;

public final class PlayerActivity extends BaseActivity {
    public static final Set activeKeys = Collections.emptySet();
    public static final Set registry = Collections.emptySet();

    /** Seconds moved by one seek step. */
    private static final long SEEK_STEP_MS = 10000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable2 updateRunnable = new TaskRunnable2(22, this);
    public final PlayerTask hideOverlayRunnable = new PlayerTask(this, 0);
    public final PlayerTask commitSeekRunnable = new PlayerTask(this, 1);
    public PlayerControls overlay;
    public PlaybackHandle player;
    public MediaItem item;
    /** Target of the seek keys pressed so far, or -1 while none is pending. */
    public long pendingSeekMs = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url == null) {
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        String subtitle = intent.getStringExtra("subtitle");
        boolean live = intent.getBooleanExtra("live", false);
        String format = intent.getStringExtra("format");
        String id = intent.getStringExtra("id");
        item = new MediaItem(id != null ? id : url, title, subtitle, url,
                MediaFormat2.valueOf((format != null ? format : "MP4").toUpperCase(Locale.ROOT)), live);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        SurfaceView surface = new SurfaceView(this);
        root.addView(surface, new FrameLayout.LayoutParams(-1, -1));
        overlay = new PlayerControls(this, title, subtitle, false, live);
        overlay.playerActivity = this;
        root.addView(overlay.root, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);

        player = new PlaybackHandle(this);
        player.setVideoSurfaceView(surface);
        player.addListener(new PlayerStateListener(this, item));
        player.setMediaItem(item);
        player.prepare();
        player.play();
        overlay.setLoading(true);
        handler.post(updateRunnable);
        showOverlay(overlay.playPauseButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            saveProgress(item, false);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        if (overlay != null) {
            overlay.playerActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (overlay != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    togglePlayPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // PLAY only plays and PAUSE only pauses; in the state it asks for, the key only
                    // brings the controls back.
                    if (player != null && player.isPlaying() != (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY)) {
                        togglePlayPause();
                    } else {
                        showOverlay(overlay.playPauseButton);
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    seekBy(event, 1, event.getRepeatCount());
                    return true;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    seekBy(event, -1, event.getRepeatCount());
                    return true;
                default:
                    // Any other key first brings the controls back, without acting on it.
                    if (!overlay.controlsVisible && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                        showOverlay(overlay.playPauseButton);
                        return true;
                    }
                    scheduleHideOverlay();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showOverlay(View focusTarget) {
        overlay.showControls(focusTarget);
        scheduleHideOverlay();
    }

    public void scheduleHideOverlay() {
        handler.removeCallbacks(hideOverlayRunnable);
        handler.postDelayed(hideOverlayRunnable, 4000L);
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            // A seek still pending is applied first, so the pause (and the progress it saves) is at it.
            if (pendingSeekMs >= 0L) {
                handler.removeCallbacks(commitSeekRunnable);
                commitSeek();
            }
            player.pause();
        } else {
            // After the end, play starts over from the beginning.
            if (player.getPlaybackState() == 4) {
                player.seekTo(0L);
            }
            player.play();
        }
        updatePlayPauseIcon();
        showOverlay(overlay.playPauseButton);
    }

    public void updatePlayPauseIcon() {
        if (overlay == null || player == null) {
            return;
        }
        int icon = player.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
        overlay.playPauseIcon.setImageResource(icon);
        overlay.playPauseIcon.setTag(icon);
    }

    /**
     * Moves the pending seek target by direction steps, growing with a held key (repeatCount); the
     * seek itself is applied by commitSeek once the keys rest for half a second.
     */
    public void seekBy(KeyEvent event, int direction, int repeatCount) {
        if (player == null || overlay == null || overlay.live) {
            return;
        }
        long duration = Math.max(player.getDuration(), 0L);
        long base = pendingSeekMs >= 0L ? pendingSeekMs : player.getCurrentPosition();
        long step = SEEK_STEP_MS * (1 + Math.min(repeatCount / 5, 5));
        long target = Math.max(0L, base + direction * step);
        pendingSeekMs = duration > 0L ? Math.min(target, duration) : target;
        overlay.seekBar.setPosition(pendingSeekMs, duration);
        showOverlay(direction < 0 ? overlay.rewindButton : overlay.forwardButton);
        handler.removeCallbacks(commitSeekRunnable);
        handler.postDelayed(commitSeekRunnable, 500L);
    }

    public void commitSeek() {
        if (player != null && pendingSeekMs >= 0L) {
            player.seekTo(pendingSeekMs);
        }
        pendingSeekMs = -1L;
        updateProgress();
    }

    public void updateProgress() {
        if (player == null || overlay == null) {
            return;
        }
        long duration = Math.max(player.getDuration(), 0L);
        long position = pendingSeekMs >= 0L ? pendingSeekMs : player.getCurrentPosition();
        overlay.seekBar.setPosition(position, duration);
        if (!overlay.live) {
            overlay.elapsedTimeView.setText(formatTime(position));
            overlay.remainingTimeView.setText("-" + formatTime(Math.max(duration - position, 0L)));
        }
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000L;
        return seconds >= 3600L
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L)
                : String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** Records the position in the watch history; an ended item counts as watched to its end. */
    public void saveProgress(MediaItem item, boolean ended) {
        if (player == null || item == null) {
            return;
        }
        TvPublisher tracker = TvPublisher.instance;
        if (tracker == null) {
            synchronized (TvPublisher.class) {
                tracker = TvPublisher.instance;
                if (tracker == null) {
                    tracker = new TvPublisher(getApplicationContext());
                    TvPublisher.instance = tracker;
                }
            }
        }
        long duration = player.getDuration();
        TvPublisher.recordProgress(tracker, item, ended ? duration : player.getCurrentPosition(), duration);
    }
}
