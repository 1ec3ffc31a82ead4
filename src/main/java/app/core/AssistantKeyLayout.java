/*
 * Frame layout that intercepts every key event while the assistant overlay is up and routes it to
 * an AssistantOverlayController and AssistantPanel. Each key first resets the controller's
 * timeout. Back and Escape unwind the panel step by step and finally dismiss the overlay. The mic
 * keys listed in MicKeyOverride.keyCodes drive the speech session through the controller's press
 * tracker, and every other key reaches the normal view dispatch.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

import tss.t.tslauncher.tv.R;

/**
 * Handles back/escape and the mic keys while the assistant overlay is shown.
 */
public final class AssistantKeyLayout extends FrameLayout {
    public final AssistantOverlayController controller;
    public final AssistantPanel assistant;

    public AssistantKeyLayout(AssistantOverlayController controller, AssistantPanel assistant, Context context) {
        super(context);
        this.controller = controller;
        this.assistant = assistant;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final AssistantOverlayController overlayCtrl = controller;
        final AssistantPanel overlay = assistant;
        // Runs before any filtering, so every key keeps the overlay alive, even one passed on to
        // children.
        overlayCtrl.resetTimeout();
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // Acts only on an uncancelled release (action 1); the press and cancelled releases
                // are still consumed, so nothing behind the overlay sees them. The consent view
                // closes first, then the guide, and only when neither applies is the overlay
                // dismissed with no delay.
                if (event.getAction() == 1 && !event.isCanceled()) {
                    if (overlay.dismissConsent() || overlay.resumeFromGuide()) return true;
                    overlayCtrl.dismiss(0L);
                }
                return true;
            }
            int index = -1;
            for (int i = 0; i < MicKeyOverride.keyCodes.length; i++) {
                if (keyCode == MicKeyOverride.keyCodes[i]) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                final KeyPressTracker voiceInput = overlayCtrl.connectionState;
                SpeechController recognizerCtrl = overlayCtrl.session;
                // Without an active session, mic keys are swallowed with no effect.
                if (recognizerCtrl == null) return true;

                int eventAction = event.getAction();
                if (eventAction == KeyEvent.ACTION_DOWN) {
                    // The tracker decides from the repeat count, the event time and whether the
                    // recognizer is already listening whether this press starts or stops
                    // recognition.
                    GestureAction gestureAction = voiceInput.onKeyDown(
                            event.getRepeatCount(),
                            event.getEventTime(),
                            recognizerCtrl.listening);

                    switch (gestureAction) {
                        case START -> {
                            AssistantPanel panel = overlayCtrl.panel;
                            if (panel != null) {
                                panel.resumeFromGuide();
                            }
                            recognizerCtrl.startSystemRecognizer();
                        }
                        case STOP -> recognizerCtrl.stopListening();
                        default -> {
                            // Repeat count 1 is the first auto-repeat of a held key, so the hold
                            // hint is shown once per press and only while listening.
                            if (event.getRepeatCount() == 1) {
                                AssistantPanel panel = overlayCtrl.panel;
                                if (panel != null && panel.getState() == PanelMode.LISTENING) {
                                    Object[] formatArgs = new Object[0];
                                    int res = R.string.assistant_ui_listening_hold;
                                    panel.setStatus(panel.context.getString(res, Arrays.copyOf(formatArgs, 0)), false);
                                }
                            }
                        }
                    }
                } else if (eventAction == KeyEvent.ACTION_UP) {
                    // Only a FINISH verdict on release stops listening; other outcomes leave the
                    // session running.
                    GestureAction gestureAction = voiceInput.onKeyUp(event.isCanceled(), event.getEventTime());
                    if (gestureAction == GestureAction.FINISH) {
                        recognizerCtrl.stopListening();
                    }
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == 1 && !event.isCanceled()) {
            if (overlay.dismissConsent() || overlay.resumeFromGuide()) {
                return true;
            }
            overlayCtrl.dismiss(0L);
        }
        return true;
    }
}
