/*
 * Wraps the home activity's base context with the launcher's density override, as the other
 * screens do through AppLocaleManager.
 */
package common;

import android.content.Context;

import app.core.AppLocaleManager;

public final class AppContextWrapper {
    private AppContextWrapper() {
    }

    public static Context wrap(Context base) {
        return AppLocaleManager.applyDensityOverride(base);
    }
}
