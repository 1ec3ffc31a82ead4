/*
 * The bar appearance controller below API 30: light bars are set through the decor view's
 * system UI flags, the status bar's from API 23 and the navigation bar's from API 26.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class InsetsControllerLegacy extends InsetsControllerImpl {
    public InsetsControllerLegacy(Window window, LockObject helper) {
        super(null, helper);
        this.window = window;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (Build.VERSION.SDK_INT >= 23) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        if (Build.VERSION.SDK_INT >= 26) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    private void setFlag(int flag, boolean on) {
        View decorView = this.window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
