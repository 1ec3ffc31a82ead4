/*
 * A button action of the default-home guide, picked by kind. With the guide activity: 1 opens the
 * home settings page, 2 requests the home role, 3 opens the home chooser, 4 asks for the
 * accessibility service, 5 opens the developer options and 6 rebuilds the guide; each setup step
 * first records its method. Kind 15, the accessibility disclosure's accept, opens the
 * accessibility settings of its activity and then runs the callback, when there is one.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

public final class GuideAction implements Task3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public GuideAction(SetDefaultHomeActivity activity, int kind) {
        this(kind, null, activity);
    }

    public GuideAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        if (kind == 15) {
            LauncherHelper.openSettingsPage((Activity) second, HomeSettingsTarget.ACCESSIBILITY);
            if (first != null) ((Task3) first).invoke();
            return Unit.instance;
        }
        SetDefaultHomeActivity activity = (SetDefaultHomeActivity) second;
        switch (kind) {
            case 1:
                activity.recordMethod("home_settings");
                LauncherHelper.openSettingsPage(activity, HomeSettingsTarget.HOME);
                break;
            case 2:
                activity.requestDefaultHome();
                break;
            case 3:
                activity.recordMethod("home_chooser");
                start(activity, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
                break;
            case 4:
                activity.recordMethod("accessibility");
                LauncherHelper.requestAccessibilityService(activity, null);
                break;
            case 5:
                activity.recordMethod("adb");
                start(activity, new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                break;
            default:
                activity.refreshGuide();
                break;
        }
        return Unit.instance;
    }

    /** A page the device lacks leaves the guide as it is. */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            // no activity handles the intent
        }
    }
}
