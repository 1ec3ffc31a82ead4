/*
 * Shows the voice assistant as an overlay window for WindowChangeDetectingService and relays
 * speech events into its panel. startSession creates a coroutine scope, a SpeechController,
 * an AssistantPanel and the AssistantKeyLayout hosting it, then adds the layout through WindowManager.
 * dismiss(long) tears all four down and nulls them, so most callbacks become no-ops afterwards.
 * AssistantListener callbacks update the panel and call resetTimeout to re-arm the inactivity task
 * on the main-thread handler.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import tss.t.tscore.dtos.YTVideoDTO;
import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;

public final class AssistantOverlayController
    implements SettingsHost, AssistantCallback {

    public WindowManager.LayoutParams layoutParams;
    public AssistantKeyLayout overlayView;
    public boolean overlayAdded;
    public final Handler handler;
    public SpeechController session;
    public AssistantPanel panel;
    /**
     * Set after the first NO_SPEECH error shows its guide, so later ones in the same session do
     * not; cleared by dismiss(long).
     */
    public boolean noSpeechReported;
    public final Context context;
    public CoroutineScope scope;
    public final WindowManager windowManager;
    public final DelayedTask hideRunnable;
    public final KeyPressTracker connectionState;
    public final WindowChangeDetectingService service;

    /**
     * Takes WindowManager from the service but builds views with a density-adjusted context from
     * ContextWrapperFactory. The handler is bound to the main looper, so every posted task runs on
     * the UI thread.
     */
    public AssistantOverlayController(WindowChangeDetectingService service2) {
        super();
        this.service = service2;
        this.windowManager = service2.getSystemService(WindowManager.class);
        this.context = AppLocaleManager.applyDensityOverride(service2);
        this.handler = new Handler(Looper.getMainLooper());
        this.connectionState = new KeyPressTracker();
        this.hideRunnable = new DelayedTask(this, 3);
    }

    /**
     * Cloud AI counts as allowed only when a session with a recognizer exists and that recognizer
     * says so; otherwise capabilities are computed with it off.
     */
    @Override
    public AssistantInfo info() {
        SpeechController speechController = this.session;
        DataHolder recognizer;
        boolean cloudAllowed;
        if (speechController != null && (recognizer = speechController.dataHolder) != null) {
            cloudAllowed = recognizer.isCloudAiAllowed();
        } else {
            cloudAllowed = false;
        }
        return PlayerUtils.getDeviceCapabilities(this.context, cloudAllowed);
    }

    /**
     * Returns false only when adding a fresh window fails. While overlayView still exists, the
     * existing session is reused: the method re-attaches a detached window, leaves any guide,
     * restarts recognition if it is not listening and re-arms the timer.
     */
    public boolean startSession() {
        Context context = this.context;
        // Any failure from marking the event seen is swallowed and does not stop the assistant
        // from opening.
        try {
            long[] seenTimes = CoachMarks.RETRY_DELAYS;
            CoachMarks.markSeen(context, Screen.HOME_ASSISTANT);
        } catch (Throwable throwable) {}
        if (this.overlayView != null) {
            if (!this.overlayAdded) {
                this.addOverlayView();
            }
            AssistantPanel currentPanel = this.panel;
            if (currentPanel != null) {
                currentPanel.resumeFromGuide();
            }
            SpeechController currentSession = this.session;
            if (currentSession != null && !currentSession.listening) {
                currentSession.startListening();
            }
            this.resetTimeout();
            return true;
        }
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
        // The new scope pairs an ExceptionHandler with the immediate main dispatcher; it is kept
        // so that dismiss(long) can cancel it.
        CoroutineScope newScope = ScopeFactory.createScopeWithJob(
                AppHelpers2.plusContext(exceptionHandler, kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
        SpeechController speechController = new SpeechController(this.service, newScope, this);
        this.session = speechController;
        AssistantPanel consentDialog = new AssistantPanel(context, this, false);
        this.panel = consentDialog;
        this.scope = newScope;
        AssistantKeyLayout keyLayout = new AssistantKeyLayout(this, consentDialog, context);
        keyLayout.setClipChildren(false);
        keyLayout.setClipToPadding(false);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -2, 80);
        keyLayout.addView(consentDialog.getPanelLayout(), frameParams);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(-1, -2, 2032, 288, -3);
        windowParams.gravity = 80;
        windowParams.windowAnimations = android.R.style.Animation_InputMethod;
        windowParams.setTitle(context.getString(R.string.assistant_choice_ts));
        this.overlayView = keyLayout;
        this.layoutParams = windowParams;
        // If the window cannot be added, dismiss(0L) discards the session, panel and scope just
        // created before the method returns false.
        if (!this.addOverlayView()) {
            this.dismiss(0L);
            return false;
        }
        AssistantUtils.INSTANCE.populateChips(context, consentDialog, speechController, true);
        consentDialog.showIdle();
        AssistantInfo info = this.info();
        // Recognition starts only with a microphone and at least one of device or server speech;
        // otherwise the panel shows the CANNOT_LISTEN guide and nothing listens.
        if (info.hasMicrophone() && (info.deviceSpeech || info.serverSpeech)) {
            // The tip appears at most once while the ts_assistant preferences keep mic_tip_seen,
            // and only when info.showsMicTip() holds; the flag is written before tipBar is
            // revealed.
            if (!context.getApplicationContext().getSharedPreferences("ts_assistant", 0).getBoolean("mic_tip_seen", false)
                    && info.showsMicTip()) {
                SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("ts_assistant", 0)
                        .edit();
                editor.putBoolean("mic_tip_seen", true);
                editor.apply();
                View tipBar = consentDialog.tipBar;
                tipBar.setVisibility(0);
            }
            speechController.startListening();
        } else {
            consentDialog.showGuide(AppUtils5.buildGuideItems(info, ErrorCode.CANNOT_LISTEN), info);
        }
        this.resetTimeout();
        return true;
    }

    /**
     * Removing the pending task first keeps a single timer queued. The delay is 60000 ms while the
     * guide or consent view is visible and 20000 ms otherwise.
     */
    public void resetTimeout() {
        this.handler.removeCallbacks(this.hideRunnable);
        AssistantPanel consentDialog = this.panel;
        long l2 = consentDialog != null && (consentDialog.isGuideVisible() || this.panel.isConsentVisible()) ? 60000L : 20000L;
        this.handler.postDelayed(this.hideRunnable, l2);
    }

    /** A key pressed on the overlay's panel restarts its hide timer. */
    @Override
    public void onKeyDispatched() {
        resetTimeout();
    }

    /**
     * Steps run in this order: cancel the timer, remove the window, reset the panel, destroy the
     * session with delay l, then cancel the scope. Every step checks for null, so a repeated call
     * only cancels the timer. Clearing noSpeechReported lets the next session show the NO_SPEECH
     * guide again.
     */
    public void dismiss(long l) {
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.overlayAdded) {
            AssistantKeyLayout view = this.overlayView;
            if (view != null) {
                try {
                    this.windowManager.removeViewImmediate(view);
                } catch (Throwable throwable) {}
            }
            this.overlayAdded = false;
        }
        this.overlayView = null;
        AssistantPanel consentDialog = this.panel;
        if (consentDialog != null) {
            consentDialog.cancelExampleRotation();
            consentDialog.handler.removeCallbacksAndMessages(null);
            consentDialog.setMicMode(VoiceState.IDLE);
        }
        this.panel = null;
        SpeechController speechController = this.session;
        if (speechController != null) {
            speechController.release(l);
        }
        this.session = null;
        CoroutineScope currentScope = this.scope;
        if (currentScope != null) {
            ScopeFactory.cancelScope(currentScope);
        }
        this.scope = null;
        this.noSpeechReported = false;
    }

    /**
     * TRY_AGAIN toggles listening, CLOSE only returns the panel from its guide and
     * GRANT_PERMISSION restarts the assistant. Every other action closes the overlay before
     * UserUnlockChecker handles it. resetTimeout runs after every branch, including those that
     * dismissed.
     */
    @Override
    public void onAction(AssistantAction assistantAction) {
        switch (assistantAction) {
            case TRY_AGAIN:
                this.retryListening();
                break;
            case CLOSE: {
                AssistantPanel consentDialog = this.panel;
                if (consentDialog != null) {
                    consentDialog.resumeFromGuide();
                }
                break;
            }
            case GRANT_PERMISSION:
                restart(this);
                break;
            default: {
                this.dismiss(0L);
                AssistantUtils.INSTANCE.handleAssistantAction(this.service, assistantAction);
                break;
            }
        }
        this.resetTimeout();
    }

    /**
     * Posts DelayedTask 2 to the main handler instead of running it on the calling thread.
     */
    @Override
    public void onDestroy2() {
        this.handler.post(new DelayedTask(this, 2));
    }

    /**
     * Starts STT if stopped, or stops an active STT.
     */
    public void retryListening() {
        SpeechController speechController = this.session;
        if (speechController == null) {
            return;
        }
        if (speechController.listening) {
            speechController.stopListening();
            return;
        }
        AssistantPanel consentDialog = this.panel;
        if (consentDialog != null) {
            consentDialog.resumeFromGuide();
        }
        speechController.startListening();
    }

    /**
     * Tears the overlay down with dismiss(0L) before calling AppGridLoader.load for the service.
     */
    public static void restart(AssistantOverlayController assistantOverlayController) {
        assistantOverlayController.dismiss(0L);
        Set instances = AssistantActivity.ASSIST_ACTIONS;
        AppGridLoader.load(assistantOverlayController.service, null, false, 2);
    }

    /**
     * Posts DelayedTask 0 and returns true only on API level 30 or later when Process.myUid() is
     * at least 10000; otherwise returns false and posts nothing. isEnabled uses the same gate with
     * DelayedTask 1.
     */
    @Override
    public boolean isActive() {
        if (Build.VERSION.SDK_INT >= 30 && android.os.Process.myUid() >= 10000) {
            this.handler.post(new DelayedTask(this, 0));
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        if (Build.VERSION.SDK_INT >= 30 && android.os.Process.myUid() >= 10000) {
            DelayedTask task = new DelayedTask(this, 1);
            this.handler.post(task);
            return true;
        }
        return false;
    }

    /**
     * Forwards the chosen string to the session as a query; ignored when no session exists.
     */
    @Override
    public void submit(String string) {
        SpeechController session = this.session;
        if (session != null) {
            session.processCommand(string);
        }
    }

    /**
     * Closes the overlay first, so no assistant window remains when LauncherHelper starts the
     * YouTube search.
     */
    public void sendQuery(String source) {
        dismiss(0L);
        WindowChangeDetectingService service = this.service;
        LauncherHelper.openYouTubeSearch(service, source);
    }

    /**
     * Needs a panel, and re-attaches a detached window. For ACTION_FAILED with a non-blank str,
     * the panel shows str, a newline, then the message. NO_SPEECH opens the guide only once per
     * session; for example, two silent attempts give the guide and then just the error with mic
     * focus. Errors whose blocksListening() holds always open the CANNOT_LISTEN guide, and
     * anything else returns focus to the mic.
     */
    @Override
    public void showMessage(RecognitionError recognitionError, String str) {
        AssistantPanel consentDialog = panel;
        if (consentDialog == null) {
            return;
        }
        if (!overlayAdded) {
            addOverlayView();
        }
        String title = context.getString(recognitionError.getMessageRes());
        consentDialog.showError(recognitionError == RecognitionError.ACTION_FAILED && str != null && !StringUtils.isBlank(str)
                ? str + "\n" + title : title);
        boolean alreadyReported = this.noSpeechReported;
        ErrorCode errorCode2 = null;
        if (recognitionError == RecognitionError.NO_SPEECH) {
            if (!alreadyReported) {
                errorCode2 = ErrorCode.NO_SPEECH;
            }
        } else if (recognitionError.blocksListening()) {
            errorCode2 = ErrorCode.CANNOT_LISTEN;
        }
        if (errorCode2 == ErrorCode.NO_SPEECH) {
            noSpeechReported = true;
        }
        if (errorCode2 != null) {
            AssistantInfo deviceInfo = info();
            consentDialog.showGuide(AppUtils5.buildGuideItems(deviceInfo, errorCode2), deviceInfo);
        } else {
            consentDialog.requestMicFocus();
        }
        resetTimeout();
    }

    /**
     * Feeds the same level to both the mic button and the orb view, as setScale also does; ignored
     * without a panel.
     */
    @Override
    public void setAlpha(float f) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.micButton.setLevel(f);
            panel.orbView.setLevel(f);
        }
    }

    @Override
    public void setScale(float f) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.micButton.setLevel(f);
            panel.orbView.setLevel(f);
        }
    }

    @Override
    public void setSelected(boolean z) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.onSpeaking(z);
        }
        resetTimeout();
    }

    @Override
    public void setTitle(String transcript) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.updateTranscript(transcript);
        }
    }

    /**
     * Re-attaches a detached window before listing the videos, then re-arms the timer.
     */
    @Override
    public void setItems(String str, List reports) {
        if (!this.overlayAdded) {
            addOverlayView();
        }
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.showVideos(str, reports);
        }
        this.resetTimeout();
    }

    @Override
    public void setVisible(boolean z) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            String string = context.getString(
                    z ? R.string.assistant_report_sent : R.string.assistant_report_failed);
            panel.setStatus(string, true);
        }
        resetTimeout();
    }

    public void onPartialResult(String partialTranscript) {}

    @Override
    public void show2() {
        AssistantPanel consentDialog = this.panel;
        if (consentDialog != null) {
            consentDialog.showThinking();
        }
        resetTimeout();
    }

    public void onPermissionRequest() {
        restart(this);
    }

    /**
     * Shows a report pill whose LauncherAction receives this controller, the panel and callback11;
     * the timer is not reset here.
     */
    @Override
    public void setListener(Callback11 callback11) {
        AssistantPanel consentDialog = this.panel;
        if (consentDialog == null) {
            return;
        }
        consentDialog.showReportPill(new LauncherAction(this, consentDialog, callback11, 0));
    }

    public void onSpeechEnded() {
        this.resetTimeout();
    }

    /**
     * SERVER replies are labelled with the server status string, and any other source with the
     * offline one.
     */
    @Override
    public void loadItem(String title, ReplySource source, boolean quick) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            int sourceLabel = source == ReplySource.SERVER ? R.string.assistant_status_server : R.string.assistant_status_offline;
            panel.showAnswer(title, context.getString(sourceLabel), quick);
        }
        resetTimeout();
    }

    @Override
    public void openVideo(YTVideoDTO yTVideoDTO) {
        dismiss(0L);
        WindowChangeDetectingService service = this.service;
        AssistantUtils.INSTANCE.openYoutubeVideo(service, yTVideoDTO);
    }

    /**
     * The listening view is shown as key-held only when connectionState is both pressed and held;
     * z is passed through unchanged.
     */
    @Override
    public void setLoading(boolean z) {
        AssistantPanel consentDialog = this.panel;
        if (consentDialog != null) {
            KeyPressTracker keyPressTracker = this.connectionState;
            consentDialog.showListening(keyPressTracker.pressed && keyPressTracker.held, z);
        }
        this.resetTimeout();
    }

    /**
     * Full teardown like dismiss(0L), except that SpeechController.destroy receives 8000 instead
     * of 0.
     */
    @Override
    public void refresh() {
        dismiss(8000L);
    }

    /**
     * Only detaches the window; session, panel, scope and the pending timer stay, so
     * addOverlayView can show the same panel again. Does nothing when not attached.
     */
    @Override
    public void dismiss() {
        if (!this.overlayAdded) {
            return;
        }
        AssistantKeyLayout view = this.overlayView;
        if (view != null) {
            WindowManager windowManager = this.windowManager;
            try {
                windowManager.removeViewImmediate(view);
            } catch (Throwable throwable) {}
        }
        this.overlayAdded = false;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void close() {
        AssistantPanel consentDialog = this.panel;
        if (consentDialog == null) {
            return;
        }
        consentDialog.showSignIn(new UnlockCallback(2, this.context));
        this.resetTimeout();
    }

    /**
     * Defaults to the device label when there is no session or its sttMode is null.
     */
    @Override
    public String micLabel() {
        SpeechController speechController = this.session;
        SttMode sttMode;
        if (speechController == null || (sttMode = speechController.sttMode) == null) {
            sttMode = SttMode.DEVICE;
        }
        int n = sttMode == SttMode.SERVER ? R.string.assistant_ui_stt_server : R.string.assistant_ui_stt_device;
        return this.context.getString(n);
    }

    /**
     * Cancels an active recognizer and shows the idle panel before toggling. Returns the label for
     * the mode that toggleSttMode returns, or an empty string when there is no session.
     */
    @Override
    public String cycleMic() {
        SpeechController speechController = this.session;
        if (speechController == null) {
            return "";
        }
        if (speechController.listening) {
            speechController.cancel();
            AssistantPanel consentDialog = this.panel;
            if (consentDialog != null) {
                consentDialog.showIdle();
            }
        }
        this.resetTimeout();
        int n2 = speechController.toggleSttMode() == SttMode.SERVER
                ? R.string.assistant_ui_stt_server : R.string.assistant_ui_stt_device;
        return this.context.getString(n2);
    }

    /**
     * Passes 2 and the session locale, or an empty string when there is none, to
     * StringUtils.take, then upper-cases the result with Locale.ROOT.
     */
    @Override
    public String languageLabel() {
        SpeechController speechController = this.session;
        String string;
        if (speechController != null) {
            string = speechController.localeTag;
        } else {
            string = null;
        }
        return StringUtils.take(2, string == null ? "" : string).toUpperCase(Locale.ROOT);
    }

    /**
     * Toggles the session locale, refreshes the panel's chips and returns the new locale through
     * the same take-and-upper-case step as getSubtitle.
     */
    @Override
    public String getStatusText() {
        SpeechController speechController = this.session;
        if (speechController == null) {
            return "";
        }
        String locale = speechController.cycleLocale();
        AssistantPanel consentDialog = this.panel;
        if (consentDialog != null) {
            AssistantUtils.INSTANCE.populateChips(this.context, consentDialog, speechController, true);
        }
        return StringUtils.take(2, locale).toUpperCase(Locale.ROOT);
    }

    /**
     * Returns false without a panel. Otherwise it re-attaches the window, shows the AI consent
     * with paramCallback wrapped in a SwitchingCallback, re-arms the timer and reports the key as
     * consumed.
     */
    @Override
    public boolean consumeKey(Mapper paramCallback) {
        AssistantPanel consentDialog = this.panel;
        if (consentDialog == null) {
            return false;
        }
        if (!this.overlayAdded) {
            addOverlayView();
        }
        SwitchingCallback switchingCallback = new SwitchingCallback(0, paramCallback, this);
        AssistantUtils.INSTANCE.showAiConsent(this.context, consentDialog, switchingCallback);
        resetTimeout();
        return true;
    }

    /**
     * Returns false without touching overlayAdded when there is no view. A throwing addView
     * becomes a Failure, is logged and leaves overlayAdded false. Success sets overlayAdded true
     * and, unless the guide or consent view is visible, moves focus to the mic. The return value
     * equals the new overlayAdded.
     */
    public boolean addOverlayView() {
        AssistantKeyLayout view = this.overlayView;
        if (view == null) {
            return false;
        }
        Object result;
        try {
            this.windowManager.addView(view, this.layoutParams);
            result = Unit.instance;
        } catch (Throwable throwable) {
            result = new FailureResult3(throwable);
        }
        Throwable error = ResultBox.exceptionOrNull(result);
        if (error != null) {
            Log.e("AssistantOverlay", "addView: " + error.getMessage(), error);
        }
        boolean failed = result instanceof FailureResult3;
        boolean bl = this.overlayAdded = !failed;
        if (!failed) {
            AssistantPanel consentDialog = this.panel;
            if (consentDialog != null && !consentDialog.isGuideVisible() && !consentDialog.isConsentVisible()) {
                consentDialog.requestMicFocus();
            }
        }
        return bl;
    }

    /** The panel's help chip: the manual voice guide for what this device has. */
    @Override
    public void showHelpGuide() {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            AssistantInfo info = info();
            panel.showGuide(AppUtils5.buildGuideItems(info, ErrorCode.MANUAL), info);
        }
        resetTimeout();
    }

    /** Stops a recognition in progress, as before a video is opened. */
    @Override
    public void reset() {
        SpeechController session = this.session;
        if (session != null && session.listening) {
            session.cancel();
        }
    }

    @Override
    public void onCancel() {
        reset();
    }

    /** The panel's close button ends the overlay at once. */
    @Override
    public void onClose() {
        dismiss(0L);
    }
}
