/*
 * Holds the player's audio focus and passes focus changes on to the player. States: 0 not
 * requested, 1 no focus, 2 focus held, 3 lost for a while, 4 lost for a while with ducking
 * allowed, where the volume drops to a fifth. Player commands: -1 do not play, 0 wait for focus,
 * 1 play when ready. releaseFocus gives up a focus that is held.
 */
package app.core;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public final class AudioFocusManager {
    public static final float VOLUME_MULTIPLIER_DUCK = 0.2f;
    public static final float VOLUME_MULTIPLIER_DEFAULT = 1.0f;

    /** What the manager tells the player. */
    public interface PlayerControl {
        void setVolumeMultiplier(float volumeMultiplier);

        void executePlayerCommand(int playerCommand);
    }

    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;
    public PlayerControl playerControl;
    public AudioFocusRequest focusRequest;
    public int focusState;
    public float volumeMultiplier = VOLUME_MULTIPLIER_DEFAULT;

    public AudioFocusManager(Context context, PlayerControl playerControl) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.playerControl = playerControl;
        this.focusListener = new AudioFocusListener(this);
    }

    public final void setFocusState(int focusState) {
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        float multiplier = focusState == 4 ? VOLUME_MULTIPLIER_DUCK : VOLUME_MULTIPLIER_DEFAULT;
        if (this.volumeMultiplier == multiplier) {
            return;
        }
        this.volumeMultiplier = multiplier;
        if (this.playerControl != null) {
            this.playerControl.setVolumeMultiplier(multiplier);
        }
    }

    public final void setVolumeLevel(int playerCommand) {
        if (this.playerControl != null) {
            this.playerControl.executePlayerCommand(playerCommand);
        }
    }

    public final void releaseFocus() {
        if (this.focusState == 0 || this.focusState == 1) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && this.focusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(this.focusRequest);
        } else {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        setFocusState(1);
    }
}
