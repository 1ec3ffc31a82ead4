/*
 * Relays text-to-speech progress to the player. Done and error clear ttsSpeaking at once on the
 * callback thread, and every event posts a SpeechTask with its own code to the main handler.
 */
package app.core;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {
	public final TtsPlayer host;

	public TtsProgressListener(TtsPlayer host) {
		this.host = host;
	}

	@Override
	public final void onDone(String utteranceId) {
		this.host.ttsSpeaking = false;
		this.host.mainHandler.post(new SpeechTask(this.host, 2));
	}

	@Override
	public final void onError(String utteranceId) {
		this.host.ttsSpeaking = false;
		this.host.mainHandler.post(new SpeechTask(this.host, 4));
	}

	@Override
	public final void onStart(String utteranceId) {
		this.host.mainHandler.post(new SpeechTask(this.host, 3));
	}
}
