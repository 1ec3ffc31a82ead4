/*
 * A click on the player's seek bar: plays or pauses the player activity, as the centre key does on
 * the play/pause button. kind 29 is the seek bar.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.feed.PlayerActivity;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerControls owner;

    public IndexedClickListener(int kind, PlayerControls owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.owner.playerActivity;
        if (activity != null) {
            activity.togglePlayPause();
        }
    }
}
