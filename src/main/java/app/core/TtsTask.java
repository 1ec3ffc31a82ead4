/*
 * Runnable that acts on a TtsPlayer according to kind: 0 un-ducks, 1 ducks, and anything else
 * checks whether text-to-speech is usable. Ducking tasks compare their token with the player's
 * generation, so tasks from an older generation do nothing. The readiness check records ttsReady,
 * logs it with the default engine, and then speaks any queued text.
 */
package app.core;

import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.Collection;

/** The kind field selects the action. */
public final class TtsTask implements Runnable {

    public final TtsPlayer voice;
    public final int kind;
    public final int token;

    /** Engine-ready check (kind 2). */
    public TtsTask(TtsPlayer voice, int token) {
        // Fixing kind at 2 sends run into the default branch.
        kind = 2;
        this.voice = voice;
        this.token = token;
    }

    /** Ducking task for the given generation token. */
    public TtsTask(int token, TtsPlayer voice, int kind) {
        this.kind = kind;
        this.token = token;
        this.voice = voice;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (token == voice.generation) {
                    // pending is cleared only when the current generation is un-ducked.
                    voice.pending = false;
                    voice.setDucked(false);
                }
                break;
            case 1:
                if (token == voice.generation)
                    voice.setDucked(true);
                break;
            default: {
                TtsPlayer v = voice;
                boolean ok = false;
                // Only token 0 queries the engine list; any other token records not-ready, and an
                // exception from the query also counts as not-ready.
                if (token == 0) {
                    Object r;
                    try {
                        TextToSpeech t = v.tts;
                        Collection engines;
                        r = (t != null && (engines = t.getEngines()) != null && !engines.isEmpty());
                    } catch (Throwable th) {
                        r = new FailureResult3(th);
                    }
                    Boolean bv = Boolean.FALSE;
                    if (r instanceof FailureResult3) r = bv;
                    ok = (Boolean)r;
                }
                v.ttsReady = ok;
                File logFile = Logger2.logFile;
                Boolean res = v.ttsReady;
                Object engine;
                try {
                    TextToSpeech speech = v.tts;
                    engine = speech != null ? speech.getDefaultEngine() : null;
                } catch (Throwable th) {
                    engine = new FailureResult3(th);
                }
                // A failing default-engine lookup is logged as null.
                if (engine instanceof FailureResult3) engine = null;
                Logger2.log("AssistantVoice",
                        "tts engine ready=" + res + " (" + engine + ")");

                // Text requested earlier is held as a pair of strings; it is cleared before speak
                // is called, so it is sent only once.
                Pair2 pending = voice.pendingSpeech;
                if (pending != null) {
                    String t = (String)pending.first;
                    String u = (String)pending.second;
                    voice.pendingSpeech = null;
                    voice.speak(t, u, null);
                }
            }
        }
    }
}
