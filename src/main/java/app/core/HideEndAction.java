/*
 * Ends a player control's fade-out: the faded view leaves the screen while the controls stay
 * hidden. kind 23 is the controls' fade.
 */
package app.core;

import android.view.View;

public final class HideEndAction implements Runnable {
    public final int kind;
    public final PlayerControls owner;
    public final View view;

    public HideEndAction(int kind, PlayerControls owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        if (!this.owner.controlsVisible) {
            this.view.setVisibility(View.INVISIBLE);
        }
    }
}
