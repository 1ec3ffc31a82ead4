/*
 * Groups small static helpers for platform calls.
 */
package app.core;

import dalvik.system.DelegateLastClassLoader;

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
}
