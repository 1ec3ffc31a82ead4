/*
 * Hears when the TtsPlayer's text-to-speech engine has started and hands the status to the
 * player's readiness check (TtsTask kind 2) on the main thread; only SUCCESS (0) can make it ready.
 */
package app.core;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsPlayer player;

    public TtsInitListener(TtsPlayer player) {
        this.player = player;
    }

    @Override
    public void onInit(int status) {
        this.player.mainHandler.post(new TtsTask(this.player, status));
    }
}
