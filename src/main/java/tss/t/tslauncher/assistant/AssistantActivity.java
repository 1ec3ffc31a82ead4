/*
 * Hosts the voice assistant as a bottom sheet over a transparent, undimmed window, or hands the
 * request to another assistant and closes at once. A fresh launch first goes through
 * routeToAssistant. If no other target takes the request, onCreate builds a SpeechController and
 * an AssistantPanel that share this activity as their callback, then handleIntent decides whether
 * to send a typed query, show a guide or start the recognizer. From then on, the SpeechController
 * drives the panel through the callback methods below, and mic key events and panel actions drive
 * the SpeechController back. Most methods report an uninitialized field instead of working when
 * session or panel is still null.
 */
package tss.t.tslauncher.assistant;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core.Coroutines;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.AppUtils5;
import app.core.ArraySets;
import app.core.AssistantAction;
import app.core.AssistantCallback;
import app.core.SignInProvider;
import app.core.AssistantInfo;
import app.core.AssistantLauncher;
import app.core.AssistantPanel;
import app.core.AssistantRunnable;
import app.core.AssistantUtils;
import app.core.BackPressCallback;
import app.core.BaseActivity;
import app.core.Callback11;
import app.core.ClickDispatcher3;
import app.core.CoachMarkView;
import app.core.CoachMarks;
import app.core.CollectionUtils;
import app.core.DeferredAction;
import app.core.ErrorCode;
import app.core.FailureResult3;
import app.core.GestureAction;
import app.core.KeyEventSource;
import app.core.KeyPressTracker;
import app.core.LauncherHelper;
import app.core.Mapper;
import app.core.MicKeyOverride;
import app.core.PanelLayout;
import app.core.PanelMode;
import app.core.Y0;
import app.core.PlayerUtils;
import app.core.RecognitionError;
import app.core.ReplySource;
import app.core.ResultCallback;
import app.core.Screen;
import app.core.SettingsHost;
import app.core.SpeechController;
import app.core.SttMode;
import app.core.StringFormatter;
import app.core.StringUtils;
import app.core.TaskRunnable3;
import app.core.Unit;
import app.core.UnknownStateException;
import app.core.VoiceState;
import app.core.AndroidUtils;

import tss.t.tscore.dtos.YTVideoDTO;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;

/**
 * Host Activity for the assistant panel, shown as a bottom sheet in a transparent window.
 */
public final class AssistantActivity extends BaseActivity implements SettingsHost, AssistantCallback {

    /**
     * Created in onCreate only when routing did not take the request, so it stays null in an
     * activity that finished early. Callers check it and report "session" through
     * AppHelpers2.throwUninitialized when it is missing.
     */
    public SpeechController session;
    /**
     * Built in onCreate right after the session, with this activity as its callback; its
     * rootLayout becomes the sheet.
     */
    public AssistantPanel panel;
    /**
     * Counts calls to requestMicPermission for the life of this activity. The GRANT_PERMISSION
     * action compares it with 2 to choose between asking again in place and opening the permission
     * center.
     */
    public int micRequestCount;
    /**
     * Shared by dispatchKeyEvent, which feeds it mic key presses and releases, and by setLoading,
     * which reads its pressed and longPress flags.
     */
    public final KeyPressTracker keyPressTracker = new KeyPressTracker();
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Latched to true the first time showMessage picks the NO_SPEECH guide and never reset, so
     * later no-speech errors only show the error text.
     */
    public boolean noSpeechReported;
    /**
     * The panel's root layout. It is the view that slides in during onCreate, and refresh uses it
     * to post its delayed task.
     */
    public PanelLayout sheet;

    /**
     * Registers the RECORD_AUDIO launcher when the activity is constructed, so it already exists
     * when requestMicPermission calls launch; results go to a ResultCallback built with this
     * activity.
     */
    public AssistantActivity() {
        Y0 contract = new Y0(1);
        this.permissionLauncher = this.registerForResult(new ResultCallback(4, this), contract);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with AppLocaleManager so resources resolve in the app's chosen
        // locale rather than the system one.
        super.attachBaseContext(AppLocaleManager.wrap(base));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing is tried only on a fresh start; when the activity is recreated from saved state
        // it shows its own panel again instead of redirecting.
        if (savedInstanceState == null && this.routeToAssistant(
            this.getIntent())) {
            // When another target took the request, the activity finishes before session and panel
            // are built, which is why onDestroy must tolerate both being null.
            this.overridePendingTransition(0, 0);
            this.finish();
            return;
        }

        this.overridePendingTransition(0, 0);
        /* No dimming behind the sheet. */
        this.getWindow().clearFlags(2);
        // A zero dim amount keeps the content behind the sheet fully visible, along with the
        // cleared flag above.
        this.getWindow().setDimAmount(0.0F);
        // The session must exist before the panel is used, because populateChips, showIdle and
        // handleIntent below all reach it.
        this.session = new SpeechController(this, Coroutines.lifecycleScope(this), this);
        this.panel = new AssistantPanel(this, this, true);
        // Opening the assistant counts as seeing the HOME_ASSISTANT coach mark, so that hint is
        // not offered again.
        CoachMarks.markSeen(this, Screen.HOME_ASSISTANT);

        /* Bottom-anchored sheet inside a full-window frame. */
        this.sheet = this.panel.getPanelLayout();

        FrameLayout scrim = new FrameLayout(this);
        // Clicks on the full-window frame outside the sheet go to a ClickDispatcher3 bound to this
        // activity.
        scrim.setOnClickListener(new ClickDispatcher3(5, this));
        FrameLayout.LayoutParams scrimLayoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
        scrim.addView(this.sheet, scrimLayoutParams);
        this.setContentView(scrim);

        // Back presses go to a BackPressCallback registered against this activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
        // Fills the suggestion chips for the session's current locale; toggleLanguage repeats this
        // after switching locale.
        AssistantUtils.populateChips(this, this.panel, this.session, false);
        this.panel.showIdle();
        this.panel.hideGuide();
        // Starts the sheet 96 dp below its resting place and slides it up over 220 ms; for
        // example, at density 2.0 the start offset is 192 px.
        this.sheet.setTranslationY(96.0F * this.getResources().getDisplayMetrics().density);
        this.sheet.animate().translationY(0.0F).setDuration(220L).start();
        // Only this first call passes autoListen as true, so the one-time mic tip can appear only
        // on the launch that created the activity, not on later intents.
        this.handleIntent(this.getIntent(), true);
    }


    @Override
    public final void onDestroy() {
        // Locals guard both fields, since an early finish in onCreate leaves them unset.
        AssistantPanel panel = this.panel;
        if (panel != null) {
            // Stops example rotation and clears every pending message on the panel's handler, so
            // no queued UI work runs against a destroyed activity.
            panel.cancelExampleRotation();
            panel.handler.removeCallbacksAndMessages(null);
            panel.setMicMode(VoiceState.IDLE);
        }

        SpeechController session = this.session;
        if (session != null) {
            // Tears the session down with an 8000 ms argument before the superclass destroy runs.
            session.release(8000L);
        }

        super.onDestroy();
    }


    /** Route a fresh voice-assist / search intent to the active assistant choice; true if handled.*/
    public final boolean routeToAssistant(Intent intent) {
        // Returns false for a null intent, for an action outside ASSIST_ACTIONS, or when
        // extra_direct is true, so a direct launch always shows this activity's own panel.
        if (intent == null || !CollectionUtils.contains(ASSIST_ACTIONS, intent.getAction()) || intent.getBooleanExtra("extra_direct", false)) {
            return false;
        }
        // Worked out once for the SYSTEM_ASSIST source and shared by the GOOGLE and TS branches.
        boolean overlayNeeded = AssistantLauncher.isOverlayNeeded(KeyEventSource.SYSTEM_ASSIST);
        SignInProvider choice = AssistantLauncher.getAssistantChoice(this);
        switch (choice) {
            case GOOGLE:
                // A break leads to the final return true, which tells the caller the request is
                // handled and this activity should finish.
                if (AssistantLauncher.openGoogleAssistant(this)) {
                    break;
                }

                // Google Assistant could not be opened, so the user is told before the overlay
                // fallback is checked.
                Toast.makeText(this, R.string.assistant_choice_google_missing, 1).show();

                /* Google assistant unavailable: fall back to the overlay when it can be shown.*/
                if (overlayNeeded) {
                    // The fallback counts as handled only when the window service is running and
                    // reports an active overlay; otherwise false keeps this activity up to show
                    // the request itself.
                    WindowChangeDetectingService service = AndroidUtils.getWindowChangeService();
                    if (service != null && service.isOverlayActive()) {
                        break;
                    }
                }
                return false;
            // Opens the chooser; the result is true only if startActivity did not throw, so a
            // failed launch falls back to this activity's panel.
            case ASK:
                {
                    Object result;
                    try {
                        this.startActivity(new Intent(this, AssistantChooserActivity.class)
                                .addFlags(335544320)
                                .putExtra("extra_overlay", overlayNeeded));
                        result = Unit.instance;
                    } catch (Throwable e) {
                        result = new FailureResult3(e);
                    }
                    return !(result instanceof FailureResult3);
                }
            // For this app's own assistant, routing away happens only to an active overlay;
            // otherwise this activity shows the panel.
            case TS:
                if (overlayNeeded) {
                    WindowChangeDetectingService service = AndroidUtils.getWindowChangeService();
                    if (service != null && service.isOverlayActive()) {
                        break;
                    }
                }
                return false;
            default:
                // Any enum value not listed here ends in UnknownStateException rather than a
                // silent return.
                throw new UnknownStateException();
        }
        return true;
    }


    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replaces the stored intent, so later getIntent calls see the newest request.
        setIntent(intent);
        // A new assist intent that another target takes closes this activity. Anything else goes
        // to handleIntent without autoListen, but only when the session exists and the activity is
        // not already finishing.
        if (CollectionUtils.contains(ASSIST_ACTIONS, intent.getAction()) &&
            !intent.getBooleanExtra("extra_direct", false) && this.routeToAssistant(intent)) {
            this.finish();

        } else if (this.session != null && !this.isFinishing()) {
            this.handleIntent(intent, false);

        }
    }


    /**
     * Checks the intent in a fixed priority. A non-null extra_text is sent as a query. If not,
     * extra_guide shows the MANUAL guide. If not, a device that can record and has device or
     * server speech-to-text starts listening. Otherwise the CANNOT_LISTEN guide is shown. For
     * example, an intent carrying both extra_text and extra_guide only sends the text.
     */
    public final void handleIntent(Intent intent, boolean autoListen) {
        String text = intent.getStringExtra("extra_text");
        if (text != null) {
            SpeechController session = this.session;
            if (session != null) {
                session.processCommand(text);
                return;
            }
            // Reports the missing field; the throw null after it ends the method with a
            // NullPointerException if that call returns.
            AppHelpers2.throwUninitialized("session");
            throw null;
        }
        AssistantInfo info = this.getAssistantInfo();
        if (intent.getBooleanExtra("extra_guide", false)) {
            AssistantPanel panel = this.panel;
            if (panel != null) {
                panel.showGuide(AppUtils5.buildGuideItems(info, ErrorCode.MANUAL), info);
                return;
            }
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
        // Listening needs both recording permission or capability and at least one speech-to-text
        // path; either alone is not enough.
        if (info.hasMicrophone() && (info.deviceSpeech || info.serverSpeech)) {
            /* Show the mic tip once, on the first automatic listen. */
            if (autoListen && !this.getApplicationContext().getSharedPreferences("ts_assistant", 0).getBoolean("mic_tip_seen", false)
                    && info.showsMicTip()) {
                // The seen flag goes to the "ts_assistant" preferences before the tip is shown, so
                // the tip appears at most once across launches; apply writes it asynchronously.
                SharedPreferences.Editor editor = this.getApplicationContext().getSharedPreferences("ts_assistant", 0).edit();
                editor.putBoolean("mic_tip_seen", true);
                editor.apply();
                AssistantPanel panel = this.panel;
                if (panel == null) {
                    AppHelpers2.throwUninitialized("panel");
                    throw null;
                }
                View tipBar = panel.tipBar;
                if (tipBar == null) {
                    AppHelpers2.throwUninitialized("tipBar");
                    throw null;
                }
                // Makes the tip bar visible on top of the panel, which is already in its idle
                // state.
                tipBar.setVisibility(0);
            }
            SpeechController session = this.session;
            if (session != null) {
                // Skips starting the recognizer when the session is already listening, so a
                // repeated intent does not restart capture.
                if (!session.listening) {
                    session.startListening();
                }
                return;
            }
            AppHelpers2.throwUninitialized("session");
            throw null;
        }
        AssistantPanel panel = this.panel;
        if (panel != null) {
            // Reached when recording or speech-to-text is unavailable; the guide is built for
            // CANNOT_LISTEN from the same capability info.
            panel.showGuide(AppUtils5.buildGuideItems(info, ErrorCode.CANNOT_LISTEN), info);
            return;
        }
        AppHelpers2.throwUninitialized("panel");
        throw null;
    }


    @Override
    public final void finish() {
        // Every exit path goes through here, so the activity always closes without a transition
        // animation.
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    /* Mic key presses drive listening through the key press tracker. */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Looks for the key code in the first three entries of MicKeyOverride.KEY_CODES and leaves
        // index at -1 when none match.
        int[] keyCodes = MicKeyOverride.keyCodes;
        int keyCode = event.getKeyCode();
        int index = 0;
        while (true) {
            if (index >= 3) {
                index = -1;
                break;
            }
            if (keyCode == keyCodes[index]) {
                break;
            }
            index++;
        }
        // Once a mic key matches and a session exists, the event is always consumed (the final
        // return true), even when the tracker asks for nothing. Other keys, or any key without a
        // session, go to the superclass.
        if (index >= 0 && this.session != null) {
            int action = event.getAction();
            KeyPressTracker tracker = this.keyPressTracker;
            if (action != 0) {
                // On the release branch, onKeyUp gets the cancel flag and the event time. Only a
                // FINISH result stops listening; other results just consume the key.
                if (action == 1) {
                    long eventTime = event.getEventTime();
                    if (tracker.onKeyUp(event.isCanceled(), eventTime) == GestureAction.FINISH) {
                        SpeechController session = this.session;
                        if (session == null) {
                            AppHelpers2.throwUninitialized("session");
                            throw null;
                        }
                        session.stopListening();
                        return true;
                    }
                }
            } else {
                int repeatCount = event.getRepeatCount();
                long eventTime = event.getEventTime();
                SpeechController session = this.session;
                if (session == null) {
                    AppHelpers2.throwUninitialized("session");
                    throw null;
                }
                // On the press branch, the tracker decides from the repeat count, the event time
                // and whether the session is listening. START leaves any guide and starts
                // recognition, STOP ends it, and any other result falls through.
                GestureAction gesture = tracker.onKeyDown(repeatCount, eventTime, session.listening);
                switch (gesture) {
                    case START:
                        {
                            AssistantPanel panel = this.panel;
                            if (panel == null) {
                                AppHelpers2.throwUninitialized("panel");
                                throw null;
                            }
                            panel.resumeFromGuide();
                            SpeechController current = this.session;
                            if (current == null) {
                                AppHelpers2.throwUninitialized("session");
                                throw null;
                            }
                            current.startListening();
                            return true;
                        }
                    case STOP:
                        {
                            SpeechController current = this.session;
                            if (current == null) {
                                AppHelpers2.throwUninitialized("session");
                                throw null;
                            }
                            current.stopListening();
                            return true;
                        }
                    default:
                        // Only the first auto-repeat (repeat count 1) shows the hold hint, and
                        // only while the panel is LISTENING; counts 0, 2 and higher change
                        // nothing.
                        if (event.getRepeatCount() == 1) {
                            AssistantPanel panel = this.panel;
                            if (panel == null) {
                                AppHelpers2.throwUninitialized("panel");
                                throw null;
                            }
                            if (panel.getState() == PanelMode.LISTENING) {
                                panel.setStatus(panel.context.getString(R.string.assistant_ui_listening_hold, new Object[0]),
                                        false);
                                return true;
                            }
                        }
                        break;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void showTranscript(String content) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.updateTranscript(content);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void onMicClicked() {
        SpeechController session = this.session;
        if (session != null) {
            if (session.listening) {
                session.stopListening();
                return;
            }
        } else {
            AppHelpers2.throwUninitialized("session");
            throw null;
        }

        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.resumeFromGuide();
            session = this.session;
            if (session != null) {
                session.startListening();
            } else {
                AppHelpers2.throwUninitialized("session");
                throw null;
            }
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void showMessage(RecognitionError error, String detail) {
        AssistantPanel panel = this.panel;
        if (panel == null) {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
        String message = this.getString(error.getMessageRes());
        panel.showError(error == RecognitionError.ACTION_FAILED && detail != null && !StringUtils.isBlank(detail)
                ? StringFormatter.concat(detail, "\n", message)
                : message);
        ErrorCode code;
        if (error == RecognitionError.NO_SPEECH) {
            if (!this.noSpeechReported) {
                code = ErrorCode.NO_SPEECH;
            } else {
                code = null;
            }
        } else if (error.blocksListening()) {
            code = ErrorCode.CANNOT_LISTEN;
        } else {
            code = null;
        }

        /* The no-speech guide is shown only once. */
        if (code == ErrorCode.NO_SPEECH) {
            this.noSpeechReported = true;
        }

        if (code != null) {
            AssistantInfo info = this.getAssistantInfo();
            AssistantPanel current = this.panel;
            if (current != null) {
                current.showGuide(AppUtils5.buildGuideItems(info, code), info);
            } else {
                AppHelpers2.throwUninitialized("panel");
                throw null;
            }
            return;
        }
        AssistantPanel current = this.panel;
        if (current != null) {
            current.hideGuide();
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void setLoading(boolean busy) {
        // Dismisses the coach mark registered for this activity, if any, by taking it out of
        // CoachMarks.openViews before changing the panel.
        CoachMarkView view = (CoachMarkView) CoachMarks.openViews.remove(this);
        if (view != null) {
            view.dismiss();
        }

        AssistantPanel panel = this.panel;
        if (panel != null) {
            KeyPressTracker tracker = this.keyPressTracker;
            // The first argument is true only while the mic key is held as a long press, as
            // tracked by dispatchKeyEvent.
            panel.showListening(tracker.pressed && tracker.held, busy);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }


    @Override
    public final void requestMicPermission() {
        // The count goes up before launching, so the GRANT_PERMISSION branch sees every request
        // made so far.
        ++this.micRequestCount;
        permissionLauncher.launch("android.permission.RECORD_AUDIO");
    }


    @Override
    public void onAction(AssistantAction action) {
        switch (action) {
            case CLOSE:
                AssistantPanel panel = this.panel;
                if (panel != null) {
                    panel.resumeFromGuide();
                    return;
                }
                AppHelpers2.throwUninitialized("panel");
                return;
            case TRY_AGAIN:
                // clear the guide and start listening again
                AssistantPanel panel2 = this.panel;
                if (panel2 != null) {
                    panel2.resumeFromGuide();
                    SpeechController session = this.session;
                    if (session != null) {
                        session.startListening();
                        return;
                    }
                    AppHelpers2.throwUninitialized("session");
                    return;
                }
                AppHelpers2.throwUninitialized("panel");
                return;
            case GRANT_PERMISSION:
                /* After repeated requests, send the user to the permission center instead. */
                if (this.micRequestCount >= 2) {
                    try {
                        this.startActivity(new Intent(this, PermissionCenterActivity.class).addFlags(268435456));
                    } catch (Throwable ignored) {
                    }
                    this.finish();
                } else {
                    // re-ask in-place
                    AssistantPanel panel3 = this.panel;
                    if (panel3 != null) {
                        panel3.resumeFromGuide();
                        this.requestMicPermission();
                    } else {
                        AppHelpers2.throwUninitialized("panel");
                    }
                }
                return;
            default:
                // Delegate remaining actions to the shared handler; finish when it handled them
                if (AssistantUtils.handleAssistantAction(this, action)) {
                    this.finish();
                }
                return;
        }
    }

    @Override
    public final void onSearch(String query) {
        SpeechController session = this.session;
        if (session != null) {
            session.ttsPlayer.stopPlayback();
            LauncherHelper.openYouTubeSearch(this, query);
            this.finish();
            return;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void onSessionIdle() {
    }


    @Override
    public final void onQuerySubmitted(String query) {
        SpeechController session = this.session;
        if (session != null) {
            session.processCommand(query);
            return;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void onTextInput(String text) {
        SpeechController session = this.session;
        if (session != null) {
            session.processCommand(text);
            return;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void openVideo(YTVideoDTO videoInfo) {
        SpeechController session = this.session;
        if (session != null) {
            session.ttsPlayer.stopPlayback();
            AssistantUtils.openYoutubeVideo(this, videoInfo);
            this.finish();
            return;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final boolean consumeKey(Mapper keyMapper) {
        if (this.isFinishing()) {
            return false;
        }

        AssistantPanel panel = this.panel;
        if (panel != null) {
            AssistantUtils.showAiConsent(this, panel, keyMapper);
            return true;
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final AssistantInfo getAssistantInfo() {
        SpeechController session = this.session;
        if (session != null) {
            return PlayerUtils.getDeviceCapabilities(this, session.deviceInfo.snapshot());
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void cancelListening() {
        SpeechController session = this.session;
        if (session != null) {
            if (session.listening) {
                session.cancel();
            }

            AssistantPanel panel = this.panel;
            if (panel != null) {
                panel.showIdle();
            } else {
                AppHelpers2.throwUninitialized("panel");
                throw null;
            }
        } else {
            AppHelpers2.throwUninitialized("session");
            throw null;
        }
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void close() {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            AssistantRunnable p1 = new AssistantRunnable(this, 0);
            panel.showSignIn(() -> { p1.invoke(); return kotlin.Unit.INSTANCE; });
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void setAlpha(float value) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.micButton.setLevel(value);
            panel.orbView.setLevel(value);
            return;
        }
        AppHelpers2.throwUninitialized("panel");
        throw null;
    }

    @Override
    public final void setScale(float scale) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.micButton.setLevel(scale);
            panel.orbView.setLevel(scale);
            return;
        }
        AppHelpers2.throwUninitialized("panel");
        throw null;
    }

    @Override
    public final void setSelected(boolean selected) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.onSpeaking(selected);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void onReportResult(boolean success) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            int responseCode = success ? R.string.assistant_report_sent : R.string.assistant_report_failed;
            String message = this.getString(responseCode);
            panel.setStatus(message, true);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void dismiss() {
        // no-op
    }

    @Override
    public final void showThinking() {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.showThinking();
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final String stopAndGetSttLabel() {
        SpeechController session = this.session;
        if (session != null) {
            if (session.listening) {
                session.cancel();
                AssistantPanel panel = this.panel;
                if (panel != null) {
                    panel.showIdle();
                } else {
                    AppHelpers2.throwUninitialized("panel");
                    throw null;
                }
            }

            session = this.session;
            if (session != null) {
                int labelRes = session.sttMode == SttMode.SERVER ? R.string.assistant_ui_stt_server : R.string.assistant_ui_stt_device;
                String label = this.getString(labelRes);
                return label;
            }
            AppHelpers2.throwUninitialized("session");
            throw null;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void setItems(String query, List videos) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            panel.showVideos(query, videos);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final void refresh() {
        PanelLayout sheet = this.sheet;
        if (sheet != null) {
            TaskRunnable3 task = new TaskRunnable3(2, this);
            sheet.postDelayed(task, 1200L);
            return;
        }
        AppHelpers2.throwUninitialized("sheet");
        throw null;
    }

    @Override
    public final void setStatus(String text, ReplySource source, boolean finalAnswer) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            int sourceRes = source == ReplySource.SERVER ? R.string.assistant_status_server : R.string.assistant_status_offline;
            String label = this.getString(sourceRes);
            panel.showAnswer(text, label, finalAnswer);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String toggleLanguage() {
        SpeechController session = this.session;
        if (session != null) {
            String locale = session.cycleLocale();
            AssistantPanel panel = this.panel;
            if (panel != null) {
                session = this.session;
                if (session != null) {
                    AssistantUtils.populateChips(this, panel, session, false);
                    return StringUtils.take(2, locale).toUpperCase(Locale.ROOT);
                }
                AppHelpers2.throwUninitialized("session");
                throw null;
            }
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final String getLocaleLabel() {
        SpeechController session = this.session;
        if (session != null) {
            String locale = StringUtils.take(2, session.localeTag).toUpperCase(Locale.ROOT);
            return locale;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final String getSttLabel() {
        SpeechController session = this.session;
        if (session != null) {
            int labelRes = session.sttMode == SttMode.SERVER ? R.string.assistant_ui_stt_server : R.string.assistant_ui_stt_device;
            String label = this.getString(labelRes);
            return label;
        }
        AppHelpers2.throwUninitialized("session");
        throw null;
    }

    @Override
    public final void setListener(Callback11 sendReport) {
        AssistantPanel panel = this.panel;
        if (panel != null) {
            DeferredAction action = new DeferredAction(5, this, sendReport);
            panel.showReportPill(action);
            AssistantRunnable showReport = new AssistantRunnable(this, 1);
            CoachMarks.show(this, Screen.ASSISTANT_REPORT, showReport, 8);
        } else {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }
    }


    /* Intent actions that arrive from the system's assist and voice-search entry points. */
    public static final Set ASSIST_ACTIONS;


    static {
        // Holds the five system assist and voice-search actions; both routeToAssistant and
        // onNewIntent check incoming actions against this set.
        Set actions = ArraySets.toSet(new String[]{"android.intent.action.ASSIST", "android.intent.action.VOICE_COMMAND", "android.intent.action.VOICE_ASSIST", "android.speech.action.WEB_SEARCH", "android.speech.action.VOICE_SEARCH_HANDS_FREE"});
        ASSIST_ACTIONS = actions;
    }
}
