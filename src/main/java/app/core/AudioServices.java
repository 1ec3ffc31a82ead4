/*
 * The audio service, kept once the player's audio setup has looked it up, before the ready
 * callback runs.
 */
package app.core;

import android.media.AudioManager;

public final class AudioServices {
    public static AudioManager audioManager;

    private AudioServices() {
    }
}
