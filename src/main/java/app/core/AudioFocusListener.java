/*
 * Turns platform audio-focus changes into AudioFocusManager state and volume updates.
 */
package app.core;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager audioFocusManager) {
        this.manager = audioFocusManager;
    }

    public final void onAudioFocusChange(int focusChange) {
        AudioFocusManager audioFocusManager = this.manager;
        // -3 is a transient loss where ducking is allowed and -2 a plain transient loss; ducking
        // only sets state 4, while a transient loss sets volume level 0 and then state 3.
        if (focusChange == -3 || focusChange == -2) {
            if (focusChange != -2) {
                audioFocusManager.setFocusState(4);
                return;
            }
            audioFocusManager.setVolumeLevel(0);
            audioFocusManager.setFocusState(3);
        } else if (focusChange == -1) {
            audioFocusManager.setVolumeLevel(-1);
            audioFocusManager.releaseFocus();
            audioFocusManager.setFocusState(1);
        } else if (focusChange != 1) {
            LauncherUtils3.logMessage(focusChange, "Unknown focus change type: ", "AudioFocusManager");
        } else {
            audioFocusManager.setFocusState(2);
            audioFocusManager.setVolumeLevel(1);
        }
    }
}
