/*
 * Turns off the contrast scrims the system draws behind transparent bars (API 29 and later).
 */
package common;

import android.view.Window;

public final class WindowTweaks {
    private WindowTweaks() {
    }

    public static void disableNavigationContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
