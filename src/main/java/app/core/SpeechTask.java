/*
 * Runnable that performs one playback action on a TtsPlayer, chosen by kind: a full stop,
 * unducking, or ducking. It works on the player's shared fields stopRequested, generation,
 * pending, audioTrack, tts and ttsSpeaking. All actions except the stop and the kind 1 unduck are
 * skipped once a stop has been requested.
 */
package app.core;

import android.media.AudioTrack;
import android.speech.tts.TextToSpeech;

public final class SpeechTask implements Runnable {
    public final int kind;
    public final TtsPlayer player;

    public SpeechTask(TtsPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The stop sets stopRequested and bumps generation first, so the kind 2, 3 and default
            // tasks skip their work. It then pauses and flushes the track, ignoring any error from
            // either.
            case 0:
                TtsPlayer target = player;
                target.stopRequested = true;
                target.generation = target.generation + 1;
                try {
                    AudioTrack audioTrack = target.audioTrack;
                    if (audioTrack != null) {
                        audioTrack.pause();
                    }
                    AudioTrack audioTrack2 = target.audioTrack;
                    if (audioTrack2 != null) {
                        audioTrack2.flush();
                    }
                } catch (Throwable th) {
                }
                // The engine is detached from the player before it is handed to a TaskRunner on a
                // new named thread, so this call does not wait for that work.
                TextToSpeech textToSpeech = target.tts;
                target.tts = null;
                target.ttsSpeaking = false;
                if (textToSpeech != null) {
                    AppHelpers.startNamedThread("ts-assistant-tts-release", new TaskRunner(target, textToSpeech));
                    return;
                }
                return;
            case 1:
                // Clears pending and unducks even after a stop.
                TtsPlayer duckReleaseTask = player;
                duckReleaseTask.pending = false;
                duckReleaseTask.setDucked(false);
                return;
            case 2:
                TtsPlayer debouncedReleaseTask = player;
                // Same as kind 1, but skipped once a stop is requested.
                if (!debouncedReleaseTask.stopRequested) {
                    debouncedReleaseTask.pending = false;
                    debouncedReleaseTask.setDucked(false);
                    return;
                }
                return;
            case 3:
                TtsPlayer duckTask = player;
                // Ducks only while no stop is requested.
                if (!duckTask.stopRequested) {
                    duckTask.setDucked(true);
                    return;
                }
                return;
            default:
                // Unducks without touching pending, unless a stop was requested.
                TtsPlayer releaseTask = player;
                if (!releaseTask.stopRequested) {
                    releaseTask.setDucked(false);
                    return;
                }
                return;
        }
    }
}
