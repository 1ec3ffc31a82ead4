/*
 * Single-argument callback that acts on a SpeechController according to kind. Kind 0 forwards a
 * selected flag, kind 1 forwards an alpha value, and any other kind records AI consent. Every
 * branch does nothing once the controller is released, and every branch returns Unit.
 */
package app.core;

import android.content.SharedPreferences;

public final class PreferenceSetter implements Mapper {
	
	public PreferenceSetter(SpeechController owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}
	
	public final int kind;
	public final SpeechController owner;
	
	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
			case 0: {
				boolean selected = ((Boolean)p1).booleanValue();
				SpeechController controller = this.owner;
				if (!controller.released) {
					((SettingsHost)controller.callback).setSelected(selected);
				}

				return Unit.instance;
			}
			case 1: {
				float alpha = ((Float)p1).floatValue();
				SpeechController controller = this.owner;
				if (!controller.released) {
					((SettingsHost)controller.callback).setAlpha(alpha);
				}

				return Unit.instance;
			}
			default: {
				boolean granted = ((Boolean)p1).booleanValue();
				SpeechController controller = this.owner;
				if (!controller.released) {
					// Consent is written to the "ts_assistant" preferences as a state, a time in
					// milliseconds and version 1, using asynchronous apply. A grant then starts
					// server recognition; a refusal shows NO_RECOGNIZER.
					SharedPreferences.Editor editor = StringFormatter.edit(0, controller.appContext, "ts_assistant");
					editor.putString("ai_consent", (granted ? ConsentState.GRANTED : ConsentState.DECLINED).getKey());
					editor.putLong("ai_consent_at", System.currentTimeMillis());
					editor.putInt("ai_consent_version", 1);
					editor.apply();
					if (granted) {
						controller.startFallbackRecognition();
					} else {
						((SettingsHost)controller.callback).showMessage(RecognitionError.NO_RECOGNIZER, null);
					}
				}

				return Unit.instance;
			}
		}
	}
}
