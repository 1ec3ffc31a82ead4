/*
 * Flips one personalization setting when run, then asks the PersonalizeActivity to redraw its
 * rows. The kind field picks the setting, and enabled is always the setting's current state, so
 * each branch stores its opposite. Most branches write a private SharedPreferences file with
 * apply(). That updates the in-memory values at once, so the refreshRows() call that follows
 * already sees the new state. Internet control is the exception: turning it on waits for the user
 * to accept a dialog.
 */
package app.core;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.SharedPreferences;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;

public final class PersonalizeToggleTask implements Task3 {
    /**
     * Selects the branch in run(). Only 0 to 5 are matched; any other value, negative ones
     * included, goes to the voice search alias.
     */
    public final int kind;
    public final PersonalizeActivity activity;
    public final boolean enabled;

    public PersonalizeToggleTask(int kind, PersonalizeActivity activity, boolean enabled) {
        this.kind = kind;
        this.activity = activity;
        this.enabled = enabled;
    }

    /**
     * Shorthand for kind 0, the theme background toggle.
     */
    public PersonalizeToggleTask(PersonalizeActivity personalizeActivity, boolean enabled) {
        this.kind = 0;
        this.activity = personalizeActivity;
        this.enabled = enabled;
    }

    /**
     * Shorthand for kind 1, internet control. The parameters are in the opposite order from the
     * kind 0 constructor, since two constructors taking (PersonalizeActivity, boolean) could not
     * both exist.
     */
    public PersonalizeToggleTask(boolean enabled, PersonalizeActivity personalizeActivity) {
        this.kind = 1;
        this.enabled = enabled;
        this.activity = personalizeActivity;
    }

    /**
     * Only the internet control branch returns its helper's result; the other branches run for
     * effect and return Unit.instance.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PersonalizeToggleTask.toggleThemeBackground(this.activity, this.enabled);
                return Unit.instance;
            case 1:
                return PersonalizeToggleTask.toggleInternetControl(this.activity, this.enabled);
            case 2:
                PersonalizeToggleTask.toggleReduceMotion(this.activity, this.enabled);
                return Unit.instance;
            case 3:
                PersonalizeToggleTask.toggleKeepScreenOn(this.activity, this.enabled);
                return Unit.instance;
            case 4:
                PersonalizeToggleTask.toggleDownOpensAllApps(this.activity, this.enabled);
                return Unit.instance;
            case 5:
                PersonalizeToggleTask.toggleMicKeyOverride(this.activity, this.enabled);
                return Unit.instance;
            default:
                PersonalizeToggleTask.toggleVoiceSearchAlias(this.activity, this.enabled);
                return Unit.instance;
        }
    }

    private static void toggleThemeBackground(PersonalizeActivity activity, boolean enabled) {
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("ts_personalize", 0).edit();
        // Mode 0 on the file above is MODE_PRIVATE; the stored value is the negation of the
        // current state.
        editor.putBoolean("use_theme_background", !enabled);
        editor.apply();
        // The preference is applied before the counter is bumped and the signal posted, so
        // anything reacting to the rotation signal reads the new value.
        WallpaperPrefs.rotationCounter.incrementAndGet();
        LauncherUtils2.sharedLimiter.signal(Unit.instance);
        activity.refreshRows();
    }

    private static Unit toggleInternetControl(PersonalizeActivity activity, boolean enabled) {
        // Turning off takes effect at once with a toast and a refresh; turning on only shows a
        // confirmation dialog here.
        if (enabled) {
            InternetControl.setEnabled(activity, false);
            activity.showToast(activity.localizedString(R.string.account_internet_control_off_toast));
            activity.refreshRows();
        } else {
            // Only the accept button changes the setting, through AiConsentClickListener.
            // The decline button has a null listener, so it just closes the dialog, and this path
            // calls no refreshRows.
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.account_internet_control_dialog_title).setMessage(R.string.account_internet_control_dialog_message).setPositiveButton(R.string.account_internet_control_accept, new AiConsentClickListener(activity)).setNegativeButton(R.string.account_internet_control_decline, null).create();
            dialog.setOnShowListener(new ShowListener(dialog, 1));
            dialog.show();
        }
        return Unit.instance;
    }

    private static void toggleReduceMotion(PersonalizeActivity activity, boolean enabled) {
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("ts_screensaver", 0).edit();
        editor.putBoolean("reduce_motion", !enabled);
        editor.apply();
        activity.refreshRows();
    }

    private static void toggleKeepScreenOn(PersonalizeActivity activity, boolean enabled) {
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("ts_screensaver", 0).edit();
        editor.putBoolean("keep_screen_on", !enabled);
        editor.apply();
        activity.refreshRows();
    }

    private static void toggleDownOpensAllApps(PersonalizeActivity activity, boolean enabled) {
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("ts_dock_settings", 0).edit();
        editor.putBoolean("down_opens_all_apps", !enabled);
        editor.apply();
        // Sets the activity's pad flag before the refresh; no other toggle here touches it.
        activity.pad = true;
        activity.refreshRows();
    }

    private static void toggleMicKeyOverride(PersonalizeActivity activity, boolean enabled) {
        // Opened through the activity rather than its application context; within one app a
        // preferences file of a given name is the same either way.
        SharedPreferences.Editor editor = activity.getSharedPreferences("ts_assistant", 0).edit();
        editor.putBoolean("mic_key_override", !enabled);
        editor.apply();
        activity.refreshRows();
    }

    private static void toggleVoiceSearchAlias(PersonalizeActivity activity, boolean enabled) {
        Object outcome;
        // The last argument, 1, is PackageManager.DONT_KILL_APP, so changing the alias component's
        // state does not stop the app.
        try {
            // Component state 1 enables the alias, 2 disables it.
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getPackageName(), "tss.t.tslauncher.assistant.VoiceSearchAlias"), enabled ? 2 : 1, 1);
            outcome = Unit.instance;
        } catch (Throwable e) {
            // Any throwable from the package manager call is kept as a FailureResult3 instead of
            // propagating.
            outcome = new FailureResult3(e);
        }
        // A failure is only logged, under the tag DefaultAssistant; the rows are refreshed whether
        // or not the change succeeded.
        Throwable error = ResultBox.exceptionOrNull(outcome);
        if (error != null) {
            LogHelper.logPrefixed("voice alias: ", error.getMessage(), "DefaultAssistant");
        }
        activity.refreshRows();
    }
}
