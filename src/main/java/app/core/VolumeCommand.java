/*
 * Tells a player listener of a changed volume, as the player's event 22.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class VolumeCommand implements ListenerSet.Event<Player.Listener> {
    public final float volume;

    public VolumeCommand(float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(Player.Listener listener) {
        listener.onVolumeChanged(this.volume);
    }
}
