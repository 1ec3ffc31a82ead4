package app.core;

import java.util.Set;

import tss.t.tslauncher.feed.PlayerActivity;

public final class PlayerTask implements Runnable {
    public final int mode;
    public final PlayerActivity activity;

    public
    PlayerTask(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final PlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                PlaybackHandle player = activity.player;
                // The controls are hidden only when all of these hold: a player exists and is
                // playing, its state is neither 4 nor 1, no seek is pending (pendingSeekMs is
                // negative), and the overlay is not showing an error.
                if (player != null && player.isPlaying() && player.getPlaybackState() != 4) {
                    final int state = player.getPlaybackState();
                    if (state != 1 && activity.pendingSeekMs < 0L) {
                        if (activity.overlay == null) {
                            // Each read of overlay is checked for null first, and a null overlay
                            // goes to throwUninitialized. The throw after it runs only if that
                            // helper returns normally.
                            AppHelpers2.throwUninitialized("overlay");
                            throw null;
                        }
                        if (!activity.overlay.isErrorVisible()) {
                            if (activity.overlay == null) {
                                AppHelpers2.throwUninitialized("overlay");
                                throw null;
                            }

                            activity.overlay.hideControls();
                        }
                    }
                }
                break;
            case 1:
                Set activeKeys = PlayerActivity.activeKeys;
                // Mode 1 hands all the work to the activity's commitSeek.
                activity.commitSeek();
                break;
            default:
                if (activity.overlay == null) {
                    AppHelpers2.throwUninitialized("overlay");
                    throw null;
                }
                // The loading indicator is not shown over a visible error.
                if (!activity.overlay.isErrorVisible()) {
                    if (activity.overlay == null) {
                        AppHelpers2.throwUninitialized("overlay");
                        throw null;
                    }

                    activity.overlay.setLoading(true);
                }
        }

    }
}
