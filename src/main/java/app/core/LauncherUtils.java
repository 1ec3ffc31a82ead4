/*
 * Groups small static helpers for platform calls.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dalvik.system.DelegateLastClassLoader;

import tss.t.tscore.utils.ContextUtilsKt;

import tss.t.tslauncher.screensaver.ScreensaverActivity;

public abstract class LauncherUtils {
    public static DelegateLastClassLoader createDelegateLastClassLoader(ClassLoader classLoader, String path) {
        // A DelegateLastClassLoader searches the given path before delegating to the parent
        // loader, so classes there win over the parent's copies.
        return new DelegateLastClassLoader(path, classLoader);
    }

    /**
     * Lets the screensaver activity be shown over the lock screen.
     */
    public static void setShowWhenLocked(ScreensaverActivity screensaverActivity) {
        screensaverActivity.setShowWhenLocked(true);
    }

    public static void noOp() {
    }

    public static boolean launchApp(Context context, String packageName) {
        return LauncherHelper.launchApp(context, packageName);
    }

    public static boolean isDefaultLauncher(Context context) {
        return ContextUtilsKt.isDefaultHomeLauncher(context);
    }

    /**
     * The default-home request is recorded in "ts_default_home" when its result comes back.
     */
    public static boolean hasAskedForDefault(Context context) {
        return defaultHomePrefs(context).getLong("asked_at", 0L) > 0L;
    }

    public static void markAskedForDefault(Context context) {
        defaultHomePrefs(context).edit().putLong("asked_at", System.currentTimeMillis()).apply();
    }

    /**
     * A refused request is repeated once a week while another app stays home.
     */
    public static boolean isDefaultRequestDue(Context context) {
        long askedAt = defaultHomePrefs(context).getLong("asked_at", 0L);
        return askedAt > 0L && System.currentTimeMillis() - askedAt > 7L * 86400000L && !isDefaultLauncher(context);
    }

    /**
     * Onboarding is complete only once the accessibility service that watches window changes is on.
     */
    public static boolean hasRequiredAccess(Context context) {
        return ContextUtilsKt.isAccessibilityServiceEnabled(context);
    }

    public static boolean openSettings(Context context, HomeSettingsTarget target) {
        return LauncherHelper.openSettingsPage(context, target);
    }

    private static SharedPreferences defaultHomePrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ts_default_home", 0);
    }
}
