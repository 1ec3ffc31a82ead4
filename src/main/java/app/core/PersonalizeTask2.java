/*
 * Maps a numeric mode, fixed at construction, to one action on the owning PersonalizeActivity, run
 * when execute() is called through the Task3 interface. Most modes start another screen, launch a
 * coroutine in the activity's scope, or change the activity's section and then call
 * updateUi(). Every mode returns Unit.instance except mode 10, which returns the look panel
 * or null. The activity is the only shared state: several modes set its fields (busy,
 * pendingResult, speechCheckState, dockChanged, section) before updateUi() redraws from them.
 * Mode 25 builds a speech-recognition checklist from device probes, and each probe is wrapped so
 * that a thrown exception counts as a negative result.
 */
package app.core;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.view.InputDevice;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import tss.t.tslauncher.account.DeviceSignInActivity;
import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.personalize.ThemeStoreActivity;
import tss.t.tslauncher.screensaver.standby.StandbyPickerActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;
import tss.t.tslauncher.ui.main.MainActivity;

/**
 * Holds no mutable state of its own, so one instance can be executed repeatedly, and each call
 * reads the activity's fields as they are at that moment.
 */
public final class PersonalizeTask2 implements Task3 {
    /**
     * Selects the switch case in execute(); values 0 to 28 have their own case and any other value
     * falls through to the default case.
     */
    public final int mode;
    public final PersonalizeActivity activity;

    /**
     * The single-argument form always uses mode 3, the developer-mode tap counter.
     */
    public PersonalizeTask2(PersonalizeActivity personalizeActivity) {
        this.mode = 3;
        ExecutorService executor = DiagnosticsReport.ioExecutor;
        this.activity = personalizeActivity;
    }

    public PersonalizeTask2(PersonalizeActivity personalizeActivity, int mode) {
        this.mode = mode;
        this.activity = personalizeActivity;
    }

    /**
     * Runs the action for mode on the calling thread. Exceptions from startActivity and the other
     * calls reach the caller, except in modes 21 and 25, which catch them.
     */
    @Override // app.core.Task3
    public final Object invoke() {
        // Stays null, so mode 10 returns null when the look panel is missing or the look page is
        // not showing.
        LinearLayout layout = null;
        switch (this.mode) {
            case 0: {
                PersonalizeActivity activity = this.activity;
                // section decides what updateUi() renders, so it is set first, and
                // findFocusView() runs only after the redraw so that it finds a view on the new
                // page.
                activity.section = "wallpaper";
                activity.updateUi();
                View focusView = activity.findFocusView();
                if (focusView != null) {
                    focusView.requestFocus();
                }
                return Unit.instance;
            }
            case 1: {
                Context context = this.activity;
                context.startActivity(new Intent(context, StandbyPickerActivity.class));
                return Unit.instance;
            }
            case 2: {
                PersonalizeActivity activity = this.activity;
                // commit() writes synchronously, so the flag is stored before the process is
                // killed below; an asynchronous apply() could be lost.
                activity.getApplicationContext().getSharedPreferences("phone_home", 0).edit().putBoolean("device_is_tv", false).commit();
                // The start request is sent before the task is finished and the process is killed,
                // so MainActivity comes up in a new process that reads the stored flag.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(268468224));
                activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                return Unit.instance;
            }
            case 3: {
                ExecutorService executor = DiagnosticsReport.ioExecutor;
                PersonalizeActivity activity = this.activity;
                // Seven taps enable developer mode
                int tapsLeft;
                // Once dev mode is on, taps are no longer counted and tapsLeft is 0, so every
                // further tap shows the turned-on toast again.
                if (DiagnosticsReport.isDevModeEnabled(activity)) {
                    tapsLeft = 0;
                } else {
                    // The count is kept in ts_devmode under taps, so it survives restarts; for
                    // example, a stored 5 becomes 6, is saved, and leaves tapsLeft at 1.
                    int taps = activity.getApplicationContext().getSharedPreferences("ts_devmode", 0).getInt("taps", 0) + 1;
                    if (taps >= 7) {
                        // The seventh tap resets the counter to 0 and sets enabled in a single
                        // apply().
                        SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                        edit.putInt("taps", 0);
                        edit.putBoolean("enabled", true);
                        edit.apply();
                        File logDirectory = Logger2.logDirectory;
                        Logger2.log("DevMode", "Developer mode enabled");
                        tapsLeft = 0;
                    } else {
                        SharedPreferences.Editor edit2 = activity.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                        edit2.putInt("taps", taps);
                        edit2.apply();
                        tapsLeft = 7 - taps;
                    }
                }
                // A tapsLeft of 0 shows the toast only when isDevModeEnabled also confirms the
                // mode.
                if (tapsLeft == 0 && DiagnosticsReport.isDevModeEnabled(activity)) {
                    activity.showToast(activity.resolveString(R.string.personalize_dev_mode_turned_on));
                    activity.updateUi();
                } else if (1 <= tapsLeft && tapsLeft < 5) {
                    activity.showToast(activity.resolvePlural(R.plurals.personalize_dev_mode_taps_left, tapsLeft));
                }
                return Unit.instance;
            }
            case 4: {
                PersonalizeActivity activity = this.activity;
                RequestResult pendingResult = activity.pendingResult;
                UpdateManager updateManager = activity.updateManager;
                // A finished check with a ready result is shown in a dialog instead of starting a
                // new check.
                if (pendingResult != null && pendingResult.updateAvailable) {
                    updateManager.showUpdateDialog(pendingResult);
                } else if (!activity.busy) {
                    // busy blocks repeated starts from this path, and updateUi() is called right
                    // after setting it so the screen reflects the busy state.
                    activity.busy = true;
                    activity.updateUi();
                    PersonalizeCallback callback = new PersonalizeCallback(activity, 5);
                    // Start only one update check at a time
                    if (!updateManager.initialized) {
                        // The flag is set before the launch, so a second call that arrives before
                        // the task runs does not launch another check.
                        updateManager.initialized = true;
                        Coroutines.launch(Coroutines.scopeOf((LifecycleOwner) updateManager.owner), null, 0, new UpdateCheckTask(updateManager, callback, null), 3);
                    }
                }
                return Unit.instance;
            }
            case 5: {
                Context context = this.activity;
                context.startActivity(new Intent(context, PermissionCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.instance;
            }
            case 6: {
                PersonalizeActivity activity = this.activity;
                // Resets the stored coach-mark state through ActionDispatcher2 13, empties the
                // in-memory shownInActivity under CoachMarks.LOCK, and syncs the reset at once.
                CoachMarks.updateState(activity, new ActionDispatcher2(13));
                synchronized (CoachMarks.LOCK) {
                    CoachMarks.shownInActivity.clear();
                }
                CoachMarks.scheduleSync(activity.getApplicationContext(), 0L);
                activity.showToast(activity.resolveString(R.string.coach_settings_reset_done));
                return Unit.instance;
            }
            case 7: {
                Context context = this.activity;
                // The notification panel opens only when openNotificationListenerSettings reports
                // false.
                if (!LauncherUtils2.openNotificationListenerSettings(context)) {
                    context.startActivity(new Intent(context, NotificationPanelActivity.class).addFlags(335544320));
                }
                return Unit.instance;
            }
            case 8: {
                PersonalizeActivity activity = this.activity;
                LauncherHelper.openSettingsPage(activity, HomeSettingsTarget.MAIN);
                return Unit.instance;
            }
            case 9: {
                PersonalizeActivity activity = this.activity;
                LauncherHelper.openSettingsPage(activity, HomeSettingsTarget.DEVICE_INFO);
                return Unit.instance;
            }
            case 10: {
                PersonalizeActivity activity = this.activity;
                LinearLayout lookPanel = activity.lookPanel;
                // Returns the panel only while it exists and section is exactly look; subpages
                // such as look:dock:add give null.
                return lookPanel != null && AppHelpers2.areEqual(activity.section, "look") ? lookPanel : layout;
            }
            case 11: {
                Context context = this.activity;
                context.startActivity(new Intent(context, ThemeStoreActivity.class));
                return Unit.instance;
            }
            case 12: {
                PersonalizeActivity activity = this.activity;
                activity.openSection(PersonalizeSection.DOCK);
                return Unit.instance;
            }
            case 13: {
                PersonalizeActivity activity = this.activity;
                // Clears pendingTarget before switching to the dock add page, then focuses a view
                // on the redrawn page in the same way as mode 0.
                activity.pendingTarget = null;
                activity.section = "look:dock:add";
                activity.updateUi();
                View focusView = activity.findFocusView();
                if (focusView != null) {
                    focusView.requestFocus();
                }
                return Unit.instance;
            }
            case 14: {
                PersonalizeActivity activity = this.activity;
                ArrayList dockApps = activity.getDockApps();
                SharedPreferences.Editor edit3 = activity.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).edit();
                // Stores the dock list, cut by take(…, 10) and joined with commas; for example,
                // apps a, b and c are saved as a,b,c.
                edit3.putString("fixed_apps", ListUtils.joinToString(ListUtils.take(ListUtils.toList(dockApps), 10), ",", null, null, null, 62));
                edit3.apply();
                // dockChanged is set before updateUi(), so the redraw can see that the dock was
                // edited.
                activity.dockChanged = true;
                activity.updateUi();
                return Unit.instance;
            }
            case 15: {
                PersonalizeActivity activity = this.activity;
                // The sign-in result comes back through signInLauncher's registered callback, not
                // through this return value; mode 18 does the same.
                activity.signInLauncher.launch(new Intent(activity, DeviceSignInActivity.class));
                return Unit.instance;
            }
            case 16: {
                Context context = this.activity;
                context.startActivity(new Intent(context, SetDefaultHomeActivity.class).putExtra("source", "settings").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.instance;
            }
            case 17: {
                PersonalizeActivity activity = this.activity;
                // Only launches LoadTask in the activity's scope and returns at once; the loading
                // runs later.
                Coroutines.launch(Coroutines.scopeOf(activity), null, 0, new LoadTask(activity, null), 3);
                return Unit.instance;
            }
            case 18: {
                PersonalizeActivity activity = this.activity;
                activity.signInLauncher.launch(new Intent(activity, DeviceSignInActivity.class));
                return Unit.instance;
            }
            case 19: {
                PersonalizeActivity activity = this.activity;
                Coroutines.launch(Coroutines.scopeOf(activity), null, 0, new PersonalizeServerCheck(activity, null), 3);
                return Unit.instance;
            }
            case 20: {
                PersonalizeActivity activity = this.activity;
                Coroutines.launch(Coroutines.scopeOf(activity), null, 0, new PersonalizeAccountLinker(activity, null), 3);
                return Unit.instance;
            }
            case 21: {
                PersonalizeActivity activity = this.activity;
                Unit unit = Unit.instance;
                Object result;
                try {
                    // The chooser is limited to one account type. Any Throwable from building or
                    // launching the intent is kept as a FailureResult3 instead of propagating.
                    activity.accountLauncher.launch(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null));
                    result = unit;
                } catch (Throwable th) {
                    result = new FailureResult3(th);
                }
                // A failure only shows the unsupported toast; the method still returns Unit.
                if (ResultBox.exceptionOrNull(result) != null) {
                    activity.showToast(activity.resolveString(R.string.personalize_account_google_unsupported));
                }
                return unit;
            }
            case 22: {
                PersonalizeActivity activity = this.activity;
                // The sync settings screen is tried first and general settings second; the
                // unavailable string is passed along with the list.
                LauncherHelper.launchFirstAvailable(activity, ArrayUtils.listOf(new Intent[]{new Intent("android.settings.SYNC_SETTINGS"), new Intent("android.settings.SETTINGS")}), activity.resolveString(R.string.personalize_account_settings_unavailable));
                return Unit.instance;
            }
            case 23: {
                PersonalizeActivity activity = this.activity;
                Coroutines.launch(Coroutines.scopeOf(activity), null, 0, new SignOutCoroutine(activity, null), 3);
                return Unit.instance;
            }
            case 24: {
                PersonalizeActivity activity = this.activity;
                activity.section = "account:delete";
                activity.updateUi();
                View view = activity.contentView;
                // contentView must already be set; otherwise throwUninitialized is called, and the
                // throw null makes sure nothing continues with a null view.
                if (view == null) {
                    AppHelpers2.throwUninitialized("content");
                    throw null;
                }
                // Posting defers PostTask to a later pass of the view's message queue, after the
                // switch to the delete page has been applied.
                view.post(new PostTask(activity, 2));
                return Unit.instance;
            }
            case 25: {
                PersonalizeActivity activity = this.activity;
                // A value of 0 means no stuck report. For example, a value stored 10 days ago
                // differs from now by 864000000 ms, which is under the limit, so recentlyStuck is
                // true.
                long stuckAt = activity.getApplicationContext().getSharedPreferences("ts_assistant", 0).getLong("recognizer_stuck_at", 0L);
                // Recognizer was reported stuck within the last 30 days
                boolean recentlyStuck = stuckAt > 0L && System.currentTimeMillis() - stuckAt < 2592000000L;
                PackageManager packageManager = activity.getPackageManager();
                ArrayList<CheckItem> items = new ArrayList<>();
                boolean hasMic;
                // A microphone counts as present when the system feature exists or any connected
                // input device reports one; an error while scanning devices counts as none.
                if (!packageManager.hasSystemFeature("android.hardware.microphone")) {
                    // No built-in microphone: look for an input device (e.g. a remote) that has one
                    Object micResult;
                    try {
                        boolean found = false;
                        for (int deviceId : InputDevice.getDeviceIds()) {
                            InputDevice device = InputDevice.getDevice(deviceId);
                            if (device != null && device.hasMicrophone()) {
                                found = true;
                                break;
                            }
                        }
                        micResult = found;
                    } catch (Throwable th) {
                        micResult = new FailureResult3(th);
                    }
                    // A FailureResult3 maps to false, so a probe that fails never aborts the
                    // checklist.
                    hasMic = (Boolean) (micResult instanceof FailureResult3 ? Boolean.FALSE : micResult);
                } else {
                    hasMic = true;
                }
                // A missing microphone is only a warning, while a missing permission or service is
                // a failure.
                CheckStatus micStatus = hasMic ? CheckStatus.OK : CheckStatus.WARN;
                String micText = activity.getString(hasMic ? R.string.speech_check_mic_ok : R.string.speech_check_mic_none);
                items.add(new CheckItem(R.string.speech_check_mic, micStatus, micText, null));
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the row fails and
                // offers the GRANT_MIC action.
                boolean hasPermission = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
                CheckStatus permissionStatus = hasPermission ? CheckStatus.OK : CheckStatus.FAIL;
                String permissionText = activity.getString(hasPermission ? R.string.speech_check_permission_ok : R.string.speech_check_permission_missing);
                CheckAction permissionAction = hasPermission ? null : CheckAction.GRANT_MIC;
                items.add(new CheckItem(R.string.speech_check_permission, permissionStatus, permissionText, permissionAction));
                Object servicesResult;
                try {
                    // Lists recognition services; on failure EmptyListHolder.INSTANCE is used and
                    // treated as an empty list.
                    servicesResult = packageManager.queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
                } catch (Throwable th) {
                    servicesResult = new FailureResult3(th);
                }
                @SuppressWarnings("unchecked")
                List<ResolveInfo> services = (List<ResolveInfo>) (servicesResult instanceof FailureResult3 ? EmptyListHolder.INSTANCE : servicesResult);
                Object availableResult;
                try {
                    availableResult = SpeechRecognizer.isRecognitionAvailable(activity);
                } catch (Throwable th) {
                    availableResult = new FailureResult3(th);
                }
                // The service counts as available only when isRecognitionAvailable is true and at
                // least one service was resolved.
                boolean serviceAvailable = (Boolean) (availableResult instanceof FailureResult3 ? Boolean.FALSE : availableResult) && !services.isEmpty();
                Object serviceSetting;
                try {
                    serviceSetting = Settings.Secure.getString(activity.getContentResolver(), "voice_recognition_service");
                } catch (Throwable th) {
                    serviceSetting = new FailureResult3(th);
                }
                String defaultService = (String) (serviceSetting instanceof FailureResult3 ? null : serviceSetting);
                ResolveInfo defaultInfo = null;
                for (ResolveInfo info : services) {
                    // Picks the resolved service whose package name is the package part, before
                    // the slash, of the voice_recognition_service setting; a missing setting
                    // matches nothing.
                    if (defaultService != null && defaultService.startsWith(info.serviceInfo.packageName + "/")) {
                        defaultInfo = info;
                        break;
                    }
                }
                String serviceLabel;
                // The label falls back from the configured service to the first resolved one and
                // finally to an empty string, so serviceLabel is never null below.
                if (defaultInfo == null || (serviceLabel = defaultInfo.loadLabel(packageManager).toString()) == null) {
                    ResolveInfo firstInfo = (ResolveInfo) ListUtils.firstOrNull(services);
                    CharSequence label;
                    if (firstInfo != null && (label = firstInfo.loadLabel(packageManager)) != null) {
                        serviceLabel = label.toString();
                    } else {
                        serviceLabel = null;
                    }
                    if (serviceLabel == null) {
                        serviceLabel = "";
                    }
                }
                Object appInfoResult;
                try {
                    // Looks up one fixed package. If it is absent or any error occurs the result
                    // is null, and enabled is read only when the package was found.
                    appInfoResult = packageManager.getApplicationInfo("com.google.android.katniss", 0);
                } catch (Throwable th) {
                    appInfoResult = new FailureResult3(th);
                }
                ApplicationInfo googleApp = (ApplicationInfo) (appInfoResult instanceof FailureResult3 ? null : appInfoResult);
                boolean googleEnabled = googleApp != null && googleApp.enabled;
                Object storeResult;
                try {
                    // getPackageInfo throws when the package is missing, so reaching the next line
                    // means the package is installed.
                    packageManager.getPackageInfo("com.android.vending", 0);
                    storeResult = Boolean.TRUE;
                } catch (Throwable th) {
                    storeResult = new FailureResult3(th);
                }
                boolean hasPlayStore = (Boolean) (storeResult instanceof FailureResult3 ? Boolean.FALSE : storeResult);
                // Suggested action order: none when a service is available, then enabling the
                // installed but disabled package, then installing it when hasPlayStore, otherwise
                // WEB_GUIDE.
                CheckAction serviceAction = serviceAvailable ? null
                        : googleApp != null && !googleEnabled ? CheckAction.ENABLE_GOOGLE_APP
                        : hasPlayStore ? CheckAction.INSTALL_GOOGLE_APP : CheckAction.WEB_GUIDE;
                CheckStatus serviceStatus = serviceAvailable ? CheckStatus.OK : CheckStatus.FAIL;
                String serviceText;
                if (serviceAvailable) {
                    serviceText = activity.getString(R.string.speech_check_service_ok, serviceLabel);
                } else {
                    serviceText = activity.getString(R.string.speech_check_service_none);
                }
                items.add(new CheckItem(R.string.speech_check_service, serviceStatus, serviceText, serviceAction));
                // The extra row appears only when no service is available or the package exists
                // but is disabled; for example, an available service with the package missing adds
                // no row.
                if (!serviceAvailable || googleApp != null && !googleEnabled) {
                    // OK when enabled, FAIL when installed but disabled, WARN when missing.
                    CheckStatus googleStatus = googleEnabled ? CheckStatus.OK : googleApp != null ? CheckStatus.FAIL : CheckStatus.WARN;
                    String googleText = activity.getString(googleEnabled ? R.string.speech_check_google_ok
                            : googleApp != null ? R.string.speech_check_google_disabled
                            : R.string.speech_check_google_missing);
                    CheckAction googleAction;
                    if (!googleEnabled) {
                        if (googleApp != null) {
                            googleAction = CheckAction.ENABLE_GOOGLE_APP;
                        } else if (hasPlayStore) {
                            googleAction = CheckAction.INSTALL_GOOGLE_APP;
                        } else {
                            googleAction = null;
                        }
                    } else {
                        googleAction = null;
                    }
                    items.add(new CheckItem(R.string.speech_check_google_app, googleStatus, googleText, googleAction));
                }
                // isOnDeviceRecognitionAvailable exists from API 31 on, so older devices skip this
                // row.
                if (Build.VERSION.SDK_INT >= 31) {
                    Object onDeviceResult;
                    try {
                        onDeviceResult = SpeechRecognizer.isOnDeviceRecognitionAvailable(activity);
                    } catch (Throwable th) {
                        onDeviceResult = new FailureResult3(th);
                    }
                    boolean onDevice = (Boolean) (onDeviceResult instanceof FailureResult3 ? Boolean.FALSE : onDeviceResult);
                    CheckStatus onDeviceStatus = onDevice ? CheckStatus.OK : CheckStatus.WARN;
                    String onDeviceText = activity.getString(onDevice ? R.string.speech_check_ondevice_ok : R.string.speech_check_ondevice_no);
                    items.add(new CheckItem(R.string.speech_check_ondevice, onDeviceStatus, onDeviceText, null));
                }
                if (recentlyStuck) {
                    // Reuses the speech_check_service title for a warning row about the recent
                    // stuck report.
                    items.add(new CheckItem(R.string.speech_check_service, CheckStatus.WARN, activity.getString(R.string.speech_check_stuck), null));
                }
                // Overall readiness needs a service, the permission and a microphone; the
                // on-device row and the package row do not affect it.
                boolean ready = serviceAvailable && hasPermission && hasMic;
                // The report is stored on the activity, and the updateUi() call that follows
                // displays it.
                activity.speechCheckState = new SpeechCheckReport(items, ready, serviceAvailable);
                activity.updateUi();
                return Unit.instance;
            }
            case 26: {
                PersonalizeActivity activity = this.activity;
                List items = AssistantLauncher.assistantPackages;
                AssistantLauncher.launchAssistant(activity, KeyEventSource.SETTINGS);
                return Unit.instance;
            }
            case 27: {
                PersonalizeActivity activity = this.activity;
                Set instances = AssistantActivity.ASSIST_ACTIONS;
                // Mode 27 and the default case both call openAssistant but pass different
                // arguments: false and 6 here, true and 2 in the default case.
                AppGridLoader.openAssistant(activity, null, false, 6);
                return Unit.instance;
            }
            case 28: {
                PersonalizeActivity activity = this.activity;
                // Each button gets its own AiConsentClickListener, 0 for agree and 1 for decline.
                AlertDialog create = new AlertDialog.Builder(activity).setTitle(R.string.assistant_ai_consent_title).setMessage(AssistantUtils2.buildConsentMessage(activity)).setPositiveButton(R.string.assistant_ai_consent_agree, new AiConsentClickListener(activity, 0)).setNegativeButton(R.string.assistant_ai_consent_decline, new AiConsentClickListener(activity, 1)).create();
                // The show listener is attached before show() so that it runs on the first
                // display.
                create.setOnShowListener(new ShowListener(create, 0));
                create.show();
                return Unit.instance;
            }
            default: {
                PersonalizeActivity activity = this.activity;
                Set instances = AssistantActivity.ASSIST_ACTIONS;
                AppGridLoader.openAssistant(activity, null, true, 2);
                return Unit.instance;
            }
        }
    }
}
