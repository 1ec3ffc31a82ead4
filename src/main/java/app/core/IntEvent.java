/*
 * Tells a player listener of an int value; the kind picks what changed: 2 is the audio session id.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class IntEvent implements ListenerSet.Event<Player.Listener> {
    public final int value;
    public final int kind;

    public IntEvent(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void invoke(Player.Listener listener) {
        switch (this.kind) {
            case 2:
                listener.onAudioSessionIdChanged(this.value);
                return;
            default:
                listener.onPlaybackStateChanged(this.value);
        }
    }
}
