/*
 * Turns Android speech recognizer callbacks into updates on a SpeechController and its
 * SettingsHost callback. The first ready event clears loading and starts a timeout, level changes
 * animate a scale, partial results set the title, and final results are sent as a query. Errors
 * become a user message or a fallback to server recognition. The session and levels counters are
 * shared with the creator and reported in error logs. onEndOfSpeech, onError and onResults first
 * clear every pending message on the controller's main handler, so a timeout or restart scheduled
 * in an earlier phase cannot fire afterwards.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.speech.RecognitionListener;

import java.io.File;
import java.util.ArrayList;

public final class SpeechListener implements RecognitionListener {
    public final IntBox2 levels;
    public final DelayedCallback timeoutTask;
    public final SpeechController recognizer;
    public final RmsState rms;
    public final IntBox2 session;
    public final ActionRunnable restartTask;

    public SpeechListener(IntBox2 intBox2, SpeechController recognizer, DelayedCallback delayedCallback, IntBox2 intBox22, RmsState rmsState, ActionRunnable actionRunnable) {
        this.session = intBox2;
        this.recognizer = recognizer;
        this.timeoutTask = delayedCallback;
        this.levels = intBox22;
        this.rms = rmsState;
        this.restartTask = actionRunnable;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        SpeechController speechController = this.recognizer;
        speechController.listening = false;
        ((SettingsHost) speechController.callback).setScale(0.0f);
        ((SettingsHost) speechController.callback).show2();
        // After the handler is cleared, the restart task is scheduled for 8 s later. A result or
        // error arriving first clears it again.
        speechController.mainHandler.removeCallbacksAndMessages(null);
        speechController.mainHandler.postDelayed(this.restartTask, 8000L);
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int i) {
        RecognitionError recognitionError;
        SpeechController speechController = this.recognizer;
        speechController.mainHandler.removeCallbacksAndMessages(null);
        File file = Logger2.directory;
        // The log line carries the error code, the session counter as the ready count, and the
        // levels counter.
        Logger2.write("Assistant", StringFormat.buildMessage(i, this.session.value, "recognizer error ", " (ready=", ", levels=").append(this.levels.value).append(")").toString(), null);
        boolean booleanValue = false;
        speechController.listening = false;
        ((SettingsHost) speechController.callback).setScale(0.0f);
        // Once the controller is released, the error is only logged and the listening state
        // cleared, with no message and no fallback.
        if (speechController.released) {
            return;
        }
        SpeechErrorCompanion companion2 = RecognitionError.Companion;
        Context context = speechController.appContext;
        networkCheck: {
            Object obj;
            try {
                // A missing ConnectivityManager counts as connected, while a null capabilities
                // object for the active network leaves the flag false, which counts as offline. 12
                // is NetworkCapabilities.NET_CAPABILITY_INTERNET.
                ConnectivityManager systemService = context.getSystemService(ConnectivityManager.class);
                if (systemService == null) {
                    booleanValue = true;
                    break networkCheck;
                }
                NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(systemService.getActiveNetwork());
                if (networkCapabilities == null) {
                    break networkCheck;
                }
                obj = Boolean.valueOf(networkCapabilities.hasCapability(12));
            } catch (Throwable th) {
                obj = new FailureResult3(th);
            }
            // A failed check counts as connected
            if (obj instanceof FailureResult3) {
                obj = Boolean.TRUE;
            }
            booleanValue = ((Boolean) obj).booleanValue();
        }
        companion2.getClass();
        // Codes 1, 2, 4 and 11 are SpeechRecognizer's network timeout, network, server and
        // server-disconnected errors. They show NO_NETWORK only when offline. For example, code 2
        // while connected yields null and goes on to the fallback check.
        if (i == 1 || i == 2 || i == 4 || i == 11) {
            recognitionError = !booleanValue ? RecognitionError.NO_NETWORK : null;
        } else if (i == 9) {
            recognitionError = RecognitionError.NO_PERMISSION;
        } else {
            recognitionError = i != 6 ? i != 7 ? null : RecognitionError.NOT_HEARD : RecognitionError.NO_SPEECH;
        }
        // For codes with no mapped error, such as 3 or 8, server recognition starts only when the
        // host's isEnabled returns false. Otherwise nothing is shown.
        if (recognitionError != null) {
            ((SettingsHost) speechController.callback).showMessage(recognitionError, null);
        } else if (!((SettingsHost) speechController.callback).isEnabled()) {
            speechController.startFallbackRecognition();
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        ArrayList<String> stringArrayList;
        String firstOrNull;
        // Only the first hypothesis is used. A missing bundle, a missing list or an empty list
        // leaves the title unchanged.
        if (bundle == null || (stringArrayList = bundle.getStringArrayList("results_recognition")) == null || (firstOrNull = ListUtils.firstOrNull(stringArrayList)) == null) {
            return;
        }
        ((SettingsHost) this.recognizer.callback).setTitle(firstOrNull);
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        SpeechController speechController;
        IntBox2 intBox2 = this.session;
        int value = intBox2.value;
        speechController = this.recognizer;
        // Loading is cleared only on the first ready event.
        if (value == 0) {
            ((SettingsHost) speechController.callback).setLoading(false);
        }
        // The post-increment tests the old value, so the 4 s timeout is posted only when the
        // counter was 0. A call at 0 posts it and leaves 1, and later calls only raise the count.
        if (intBox2.value++ == 0) {
            speechController.mainHandler.postDelayed(this.timeoutTask, 4000L);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        String firstOrNull;
        SpeechController speechController = this.recognizer;
        speechController.mainHandler.removeCallbacksAndMessages(null);
        speechController.listening = false;
        String str = null;
        // A missing, empty or blank transcript shows NOT_HEARD and sends no query.
        ArrayList<String> stringArrayList = bundle != null ? bundle.getStringArrayList("results_recognition") : null;
        if (stringArrayList != null && (firstOrNull = ListUtils.firstOrNull(stringArrayList)) != null) {
            str = firstOrNull;
        }
        if (str != null && !StringUtils.isBlank(str)) {
            speechController.sendQuery(str);
        } else {
            ((SettingsHost) speechController.callback).showMessage(RecognitionError.NOT_HEARD, null);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float f) {
        // Counts every level callback, for the error log.
        this.levels.value++;
        SpeechController speechController = this.recognizer;
        RmsState rmsState = this.rms;
        // frame is the count before this call, so frames 0 to 14 move the baseline by a quarter of
        // the gap, and later frames use a fixed step of 0.02.
        int frame = rmsState.frameCount++;
        float maxStep = 0.02f;
        float f2;
        if (frame < 15) {
            f2 = (f - rmsState.smoothedLevel) * 0.25f;
        } else {
            f2 = 0.02f;
        }
        // The baseline follows drops quickly and rises by a capped step
        float f4;
        // The first reading seeds the baseline, capped at 2.0.
        if (Float.isNaN(rmsState.smoothedLevel)) {
            f4 = 2.0f;
            if (!(f > 2.0f)) {
                f4 = f;
            }
        } else {
            float f5 = rmsState.smoothedLevel;
            if (f < f5) {
                f4 = StringFormat.interpolate(f, f5, 0.3f, f5);
            } else {
                // frameCount has already been incremented, so this matches the same first 15
                // frames and caps each rise at 1.0 there. Baseline 1.0 and reading 5.0 at frame 3
                // give a step of 1.0, so the baseline becomes 2.0. After the first 15 frames the
                // same reading moves it only to 1.02.
                if (rmsState.frameCount <= 15) {
                    maxStep = 1.0f;
                }
                f4 = (f2 > maxStep ? maxStep : f2) + f5;
            }
        }
        // The scale is (level − baseline − 1) / 7, clamped to 0..1 and raised to the power 0.75. A
        // level 6 over a baseline of 1 gives 4/7 ≈ 0.571 and a scale of about 0.657. Anything 8 or
        // more above the baseline saturates at 1.
        rmsState.smoothedLevel = f4;
        ((SettingsHost) speechController.callback).setScale((float) Math.pow(PlayerUtils.clampFloat(((f - f4) - 1.0f) / 7.0f, 0.0f, 1.0f), 0.75d));
    }
}
