/*
 * Watches which app is in front for the parental lock. The window service reports each app that
 * comes to the front, the screen receiver reports wake-ups, and launches ask canLaunch first:
 * while the lock holds for the TV or for that app, the lock screen is shown and the app doesn't
 * open. This app's own package is never locked out.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import tss.t.tslauncher.parental.ParentalLockActivity;

public final class AppForegroundMonitor {
    public static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    public static Context appContext;
    public static String currentPackage;

    public final void init(Context context) {
        Context app = context.getApplicationContext();
        if (appContext != app) { // the monitor's first start in the application registers the screen receiver that reports wake-ups
            app.registerReceiver(new SystemEventReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_ON));
        }
        appContext = app;
    }

    public final void onForegroundChanged(Context context, String packageName) {
        if (appContext == null) {
            init(context);
        }
        currentPackage = packageName;
        reportBlocked(TriggerReason.FOREGROUND, packageName);
    }

    /** Decides the lock anew, and locks the app in front when the lock now holds for it. */
    public static void refreshBlockState() {
        if (appContext == null) {
            return;
        }
        ParentalControls.getInstance(appContext).refreshStatus(false);
        reportBlocked(TriggerReason.TICK, currentPackage);
    }

    /** Whether the package may open now; when it may not, the lock screen is shown instead. */
    public static boolean canLaunch(Context context, String packageName) {
        if (appContext == null) {
            INSTANCE.init(context);
        }
        return !reportBlocked(TriggerReason.LAUNCH, packageName);
    }

    /** Shows the lock screen when the lock holds for the package, and tells whether it does. */
    public static boolean reportBlocked(TriggerReason reason, String packageName) {
        Context context = appContext;
        if (context == null || context.getPackageName().equals(packageName)) {
            return false;
        }
        ParentalDecision decision = ParentalControls.statusFor(ParentalControls.getInstance(context), packageName);
        if (!decision.locked || (packageName == null && reason != TriggerReason.WAKE)) {
            return false;
        }
        ParentalLockOverlay.lockState = decision;
        context.startActivity(new Intent(context, ParentalLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
