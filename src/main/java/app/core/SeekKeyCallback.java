/*
 * Takes a left or right key from the player's seek bar and moves the player activity's pending
 * seek in that direction, faster while the key is held.
 */
package app.core;

import android.view.KeyEvent;

import tss.t.tslauncher.feed.PlayerActivity;

public final class SeekKeyCallback {
    public final int kind;
    public final PlayerControls owner;

    public SeekKeyCallback(int kind, PlayerControls owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onSeekKey(KeyEvent event, int direction) {
        PlayerActivity activity = owner.playerActivity;
        if (activity != null) {
            activity.seekBy(event, direction, event.getRepeatCount());
        }
    }
}
