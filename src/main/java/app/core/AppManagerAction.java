/*
 * Runs one app-manager step chosen by action and always returns Unit.instance. Code 0 and any code
 * outside 0–4 first go through the activity's PIN check, which then runs a new action of code 1 or
 * 2, so that work happens only after the check. Code 1 launches an AppListRefresher coroutine in
 * the activity's scope, 2 tries the system uninstall, 3 restores the selection and launches the
 * app, and 4 opens the app's settings.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class AppManagerAction implements Task {

    public final int action;
    public final AppManagerActivity activity;
    public final AppEntry9 app;

    public AppManagerAction(AppManagerActivity activity, AppEntry9 z, int i) {
        this.action = i;
        this.activity = activity;
        this.app = z;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Object unit = Unit.instance;
        AppEntry9 app = this.app;
        AppManagerActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = AppManagerActivity.defaultIndex;
                activity.requirePinThen(new AppManagerAction(activity, app, 1));
                break;
            case 1:
                int i2 = AppManagerActivity.defaultIndex;
                Coroutines.launch(Coroutines.scope(activity), null, 0, new AppListRefresher(
                        app,
                        activity, null), 3);
                break;
            case 2:
                int i3 = AppManagerActivity.defaultIndex;
                String packageName = app.packageName;
                // Without the delete permission or a handler for the uninstall intent, open the app's settings instead.
                if (activity.checkSelfPermission("android.permission.REQUEST_DELETE_PACKAGES")
                        != 0
                        || !LauncherHelper.launchFirstAvailable(
                                activity,
                                Collections.singletonList(
                                        new Intent(
                                                "android.intent.action.DELETE",
                                                Uri.parse("package:".concat(packageName)))),
                                null)) {
                    activity.openAppSettings(packageName);
                    StyleBinding snackbar = activity.snackbar;
                    // A missing snackbar ends in throwUninitialized, and throw null makes sure
                    // this branch never falls through.
                    if (snackbar == null) {
                        AppHelpers2.throwUninitialized("snackbar");
                        throw null;
                    }
                    StyleBinding.show(
                            snackbar,
                            activity.getString(R.string.manager_uninstall_from_info),
                            null,
                            null,
                            12);
                }
                break;
            case 3:
                int i4 = AppManagerActivity.defaultIndex;
                activity.restoreSelection();
                // Launch failures are caught and ignored, so invoke still returns normally after
                // the selection is restored.
                try {
                    LauncherHelper.launchApp(activity, app.packageName);
                } catch (Throwable th) {
                }
                break;
            case 4:
                int i5 = AppManagerActivity.defaultIndex;
                activity.openAppSettings(app.packageName);
                break;
            default:
                int i6 = AppManagerActivity.defaultIndex;
                activity.requirePinThen(new AppManagerAction(activity, app, 2));
                break;
        }
        return unit;
    }
}
