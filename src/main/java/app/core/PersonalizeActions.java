/*
 * Runs one personalization command, chosen by an integer id fixed at construction, against a
 * PersonalizeActivity: opening other screens or system settings, switching the visible section,
 * toggling developer-mode preferences, clearing logs and showing dialogs. Nothing runs until
 * execute is called, so an instance can be stored as a Task3 and fired later, even more
 * than once. Most branches change activity fields such as section, dockScope or parentalUnlocked
 * and then call render, so the screen is rebuilt from that state. Every branch returns
 * Unit.instance except id 28, which returns a view or null.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;

import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.net.TsNative;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.screensaver.ScreensaverActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity;

/** Collaborating anonymous classes and lambdas for PersonalizeActivity, grouped into one file. */
public final class PersonalizeActions implements Task3 {

    /**
     * Selects the branch in execute; ids outside 0 to 28 fall through to the screensaver preview.
     */
    public final int actionId;
    public final PersonalizeActivity activity;

    /**
     * Only stores its arguments; the boolean is ignored and just tells this overload apart from
     * the (activity, id) one, whose arguments come in the other order. Case 7 uses it to build
     * action 24.
     */
    public PersonalizeActions(
            int actionId,
            PersonalizeActivity activity,
            boolean unused
    ) {
        this.actionId = actionId;
        this.activity = activity;
    }

    public PersonalizeActions(
            PersonalizeActivity activity,
            int actionId
    ) {
        this.actionId = actionId;
        switch (actionId) {
            case 13:
            case 14:
            case 15:
            case 19:
                ExecutorService executor = DiagnosticsReport.ioExecutor;
                break;
            default:
                Object gson = WallpaperPrefs.gson;
                break;
        }
        this.activity = activity;
    }

    /**
     * Each call runs its branch from scratch. Branches that start a screen inside try/catch
     * swallow every Throwable, so a screen that can't be opened leaves this one as it was and
     * still yields Unit.instance.
     */
    @Override
    public Object invoke() {
        switch (actionId) {
            case 0:
            {
                Context context = activity;
                int stability = PersonalizeActivity.stability;
                try {
                    // Opens the wallpaper store screen.
                    Intent intent = new Intent(context, WallpaperStoreActivity.class);
                    if (context == null) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                } catch (Throwable th2) {
                }
                return Unit.instance;
            }
            case 1: {
                Object gson = WallpaperPrefs.gson;
                PersonalizeActivity activity2 = activity;
                int stability2 = PersonalizeActivity.stability;
                // Writes the default wallpaper first and renders afterwards, so the redrawn screen
                // already shows the new choice.
                WallpaperPrefs.applyDefaultGalaxyWallpaper(activity2);
                activity2.render();
                break;
            }
            case 2:
            {
                Context context = activity;
                int stability = PersonalizeActivity.stability;
                try {
                    Intent intent = new Intent(context, AppManagerActivity.class);
                    if (context == null) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                } catch (Throwable th2) {
                }
                return Unit.instance;
            }
            case 3: {
                PersonalizeActivity activity3 = activity;
                // Goes through the activity's own aiWallpaperLauncher instead of startActivity,
                // unlike most screen launches here.
                activity3.aiWallpaperLauncher.launch(new Intent(activity3, AiWallpaperActivity.class));
                break;
            }
            case 4:
            {
                PersonalizeActivity activity4 = activity;
                // Switching section follows a fixed order shared by several branches: set section,
                // render so the views for it exist, then ask focusTarget for the view to focus. A
                // null target leaves focus where it is.
                activity4.section = "device";
                activity4.render();
                View baw = activity4.focusTarget();
                if (baw != null) {
                    baw.requestFocus();
                }
                return Unit.instance;
            }
            case 5:
                PersonalizeActivity activity5 = activity;
                int stability5 = PersonalizeActivity.stability;
                // Confirms the PIN change with a toast, then re-renders so the parental rows
                // reflect it.
                activity5.toast(activity5.text(R.string.personalize_parental_pin_changed));
                activity5.render();
                break;
            case 6:
                Context context2 = activity;
                int stability6 = PersonalizeActivity.stability;
                context2.startActivity(new Intent(context2, ReceivedFilesActivity.class).addFlags(268435456));
                break;
            case 7:
                PersonalizeActivity activity6 = activity;
                int stability7 = PersonalizeActivity.stability;
                Handler handler = ParentalLockOverlay.mainHandler;
                // Shows the parental PIN prompt with the reason text. Action 24 is only handed
                // over here and runs when the overlay fires it, so parentalUnlocked stays false
                // until then.
                ParentalLockOverlay.postLockedAction(
                        activity6,
                        activity6.text(R.string.personalize_parental_pin_reason_open),
                        new PersonalizeActions(24, activity6, false));
                break;
            case 8:
                Context context3 = activity;
                int stability8 = PersonalizeActivity.stability;

                List list = HomeLayoutPickerActivity.classicPicks;
                context3.startActivity(AssistantUtils2.homeLayoutPickerIntent(context3));
                break;
            case 9:
                Context context4 = activity;
                int stability9 = PersonalizeActivity.stability;
                context4.startActivity(new Intent(context4, PermissionCenterActivity.class).addFlags(268435456));
                break;
            case 10:
            {
                Context context5 = activity;
                int stability10 = PersonalizeActivity.stability;
                try {
                    // Opens the system app-details page for one fixed package; if nothing handles
                    // the intent, the Throwable is swallowed.
                    context5.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:com.google.android.katniss")).addFlags(268435456));
                } catch (Throwable th3) {
                }
                return Unit.instance;
            }
            case 11:
            {
                Context context6 = activity;
                int stability11 = PersonalizeActivity.stability;
                // Hands every intent from playStoreIntents to launchFirstAvailable, along with the
                // text to use when none of them can be opened.
                LauncherHelper.launchFirstAvailable(context6,
                        ChannelHelper.playStoreIntents("com.google.android.katniss"),
                        context6.getString(R.string.device_store_open_failed));
                break;
            }
            case 12:
            {
                PersonalizeActivity activity7 = activity;
                int stability12 = PersonalizeActivity.stability;
                String guideTitle = activity7.text(R.string.speech_fix_guide);
                // EndpointCache.baseUrl is a static field, so a base address cached once serves
                // every later press in the process.
                String cachedToken = EndpointCache.baseUrl;
                // resolve the base address natively once and cache it when non-empty
                if (cachedToken == null) {
                    Object loadTsEndpoints;

                    try {
                        Context appContext = activity7.getApplicationContext();
                        // Falls back to the activity when there is no application context. Any
                        // Throwable from the native call is kept as a FailureResult instead of
                        // escaping.
                        loadTsEndpoints = TsNative.v(appContext == null ? activity7 : appContext, 1);
                    } catch (Throwable th3) {
                        loadTsEndpoints = new FailureResult(th3);
                    }
                    Throwable excOrNull = ResultBox.exceptionOrNull(loadTsEndpoints);
                    if (excOrNull != null) {
                        Log.w("TsEndpoints", "native endpoints unavailable", excOrNull);
                    }
                    // A failure or a null result becomes an empty string. An empty value is not
                    // stored, so the native lookup is tried again on the next press.
                    cachedToken = (String) (loadTsEndpoints instanceof FailureResult ? null : loadTsEndpoints);
                    if (cachedToken == null) {
                        cachedToken = "";
                    }
                    if (cachedToken.length() > 0) {
                        EndpointCache.baseUrl = cachedToken;
                    }
                }
                // The URL is the base with trailing slashes stripped, then the locale path, then
                // the fixed voice-guide path; for example, base "X/" becomes "X" before the locale
                // path is appended.
                PersonalizeActivity.openGuide(activity7, guideTitle,
                        StringFormatter.concat(
                                StringUtils.trimTrailing(cachedToken, '/'),
                                AppUtils3.getLanguagePath(activity7),
                                "/guide/voice/?ch=play"), null, 4);
                break;
            }
            case 13: {
                PersonalizeActivity activity8 = activity;
                ExecutorService ioExecutor = DiagnosticsReport.ioExecutor;
                int stability13 = PersonalizeActivity.stability;
                // The toast appears before sendLogs is called with reason "manual" and a
                // PersonalizeCallback that receives the outcome.
                activity8.toast(activity8.text(R.string.personalize_dev_sending_logs));
                DiagnosticsReport.submit(activity8, "manual", null, new PersonalizeCallback(activity8, 7));
                break;
            }
            case 14:
            {
                ExecutorService ioExecutor2 = DiagnosticsReport.ioExecutor;
                PersonalizeActivity activity9 = activity;
                int stability14 = PersonalizeActivity.stability;
                // Toggle: reads the current flag and stores its negation, e.g. false is written as
                // true.
                boolean enabled = true ^ DiagnosticsReport.isRemoteLogsEnabled(activity9);
                SharedPreferences.Editor editor = activity9.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                editor.putBoolean("remote_logs", enabled);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads of these preferences right after this already see the new
                // value.
                editor.apply();
                activity9.render();
                if (DiagnosticsReport.isRemoteLogsEnabled(activity9) && DiagnosticsReport.isRemoteLogsEnabled(activity9)) {
                    Context ctx = activity9.getApplicationContext();
                    // Only when the flag ends up on is MaintenanceTask 6 queued on
                    // DiagnosticsReport.ioExecutor instead of running here.
                    DiagnosticsReport.ioExecutor.execute(new MaintenanceTask(ctx, 6));
                }
                return Unit.instance;
            }
            case 15:
            {
                ExecutorService ioExecutor3 = DiagnosticsReport.ioExecutor;
                PersonalizeActivity activity10 = activity;
                int stability15 = PersonalizeActivity.stability;
                // A missing key counts as false, so the first press turns verbose on.
                boolean z3 = !activity10.getApplicationContext().getSharedPreferences("ts_devmode", 0).getBoolean("verbose", false);
                SharedPreferences.Editor editor2 =
                        activity10.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                editor2.putBoolean("verbose", z3);
                editor2.apply();
                activity10.render();
                break;
            }
            case 16:
            {
                PersonalizeActivity activity11 = activity;
                activity11.section = "device:logs";
                activity11.render();
                View baw = activity11.focusTarget();
                if (baw != null) {
                    baw.requestFocus();
                }
                return Unit.instance;
            }
            case 17:
            {
                PersonalizeActivity activity12 = activity;
                activity12.section = "device:perf";
                activity12.render();
                View baw = activity12.focusTarget();
                if (baw != null) {
                    baw.requestFocus();
                }
                return Unit.instance;
            }
            case 18:
                PersonalizeActivity activity13 = activity;
                int stability16 = PersonalizeActivity.stability;
                File logsDir = Logger2.directory;

                // Deletes the entries directly inside files/logs. listFiles returns null when that
                // folder is missing, and then nothing is deleted.
                File[] listFiles = new File(activity13.getFilesDir(), "logs").listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        file.delete();
                    }
                }
                // The toast is shown even when there was nothing to delete.
                activity13.toast(activity13.text(R.string.personalize_dev_logs_cleared));
                break;
            case 19:
            {
                ExecutorService ioExecutor4 = DiagnosticsReport.ioExecutor;
                PersonalizeActivity activity14 = activity;
                int stability17 = PersonalizeActivity.stability;
                // Leaving developer mode clears both enabled and remote_logs, each through its own
                // editor, before the screen is re-rendered.
                SharedPreferences.Editor editor3 = activity14.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                editor3.putBoolean("enabled", false);
                editor3.apply();
                SharedPreferences.Editor editor4 = activity14.getApplicationContext().getSharedPreferences("ts_devmode", 0).edit();
                editor4.putBoolean("remote_logs", false);
                editor4.apply();
                activity14.render();
                break;
            }
            case 20:
            {
                PersonalizeActivity activity15 = activity;
                int stability18 = PersonalizeActivity.stability;
                // Both QR cards get this same size, 200 converted through dp; the install note is
                // added to root beneath the card row.
                int qr = activity15.dp(200);
                LinearLayout qrRow = new LinearLayout(activity15);
                qrRow.setOrientation(0);
                qrRow.setGravity(1);
                qrRow.setPadding(activity15.dp(24), activity15.dp(16), activity15.dp(24), 0);
                qrRow.addView(PersonalizeActivity.qrCard(activity15, qr,
                        "Android \u00b7 Google Play",
                        "https://play.google.com/store/apps/details?id=com.example.remote"));
                qrRow.addView(PersonalizeActivity.qrCard(activity15, qr,
                        "iPhone \u00b7 App Store",
                        "https://apps.apple.com/app/example-remote/id0000000000"));
                LinearLayout root = new LinearLayout(activity15);
                root.setOrientation(1);
                root.addView(qrRow);
                TextView note = new TextView(activity15);
                note.setText(activity15.text(R.string.remote_guide_install_note));
                note.setTextSize(15.0f);
                note.setGravity(17);
                note.setPadding(activity15.dp(24), activity15.dp(14), activity15.dp(24), 0);
                root.addView(note);
                // The only button is OK with a null listener, which just dismisses the dialog.
                new AlertDialog.Builder(activity15).setTitle(activity15.text(R.string.missions_remote_qr_title))
                        .setView(root)
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            }
            case 21:
            {
                PersonalizeActivity activity16 = activity;
                int stability19 = PersonalizeActivity.stability;
                // Shows the accessibility disclosure; its follow-up, SwitchSupplier 14, gives only
                // Unit, so none is handed on.
                LauncherHelper.requestAccessibilityService(activity16, null);
                break;
            }
            case 22:
            {
                PersonalizeActivity activity17 = activity;
                activity17.section = "look:dock";
                activity17.render();
                View baw2 = activity17.focusTarget();
                if (baw2 != null) {
                    baw2.requestFocus();
                }
                return Unit.instance;
            }
            case 23:
            {
                PersonalizeActivity activity18 = activity;
                // Differs from 22 only in resetting dockScope before the render, so the dock
                // section is drawn with that scope.
                activity18.dockScope = "home";
                activity18.section = "look:dock";
                activity18.render();
                View baw3 = activity18.focusTarget();
                if (baw3 != null) {
                    baw3.requestFocus();
                }
                return Unit.instance;
            }
            case 24:
                PersonalizeActivity activity19 = activity;
                // Fired by the parental overlay through case 7; sets the unlock flag, then renders
                // so the screen reflects it.
                activity19.parentalUnlocked = true;
                activity19.render();
                break;
            case 25:
                PersonalizeActivity activity20 = activity;
                int stability20 = PersonalizeActivity.stability;
                // Ids 25 and 26 both call showPanel with null.
                activity20.showPanel(null);
                break;
            case 26:
                PersonalizeActivity activity21 = activity;
                int stability21 = PersonalizeActivity.stability;
                activity21.showPanel(null);
                break;
            case 27:
                PersonalizeActivity activity22 = activity;
                // Like 3, goes through a launcher stored on the activity instead of startActivity.
                activity22.channelsLauncher.launch(new Intent(activity22, ChannelsManagerActivity.class));
                break;
            case 28:
                // Precondition: menu must be set before this runs. A null menu is reported through
                // throwUninitialized, and this branch then never returns normally.
                LinearLayout menu = activity.menu;
                if (menu == null) {
                    Checks.throwUninitialized("menu");
                    throw null;
                }
                // The menu comes back only when it has at least one child; an empty menu gives
                // null.
                return menu.getChildCount() > 0 ? menu : null;
            default:
            {
                PersonalizeActivity activity23 = activity;
                int stability22 = PersonalizeActivity.stability;
                WeakReference<ScreensaverActivity> weakReference = ScreensaverActivity.instance;
                // Every other id starts the screensaver for this activity with "preview".
                AssistantUtils.startScreensaver(activity23, "preview");
                break;
            }
        }
        // Branches that break instead of returning end here with the same Unit.instance.
        return Unit.instance;
    }
}
