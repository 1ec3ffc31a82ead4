/*
 * Sets how the system bars draw over a window: light bars take dark icons. From API 30 the
 * window's WindowInsetsController does it; older windows use a subclass that works on the window
 * itself.
 */
package app.core;

import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsControllerImpl {
    public final WindowInsetsController insetsController;
    public final LockObject helper;
    public Window window;

    public InsetsControllerImpl(WindowInsetsController insetsController, LockObject helper) {
        this.insetsController = insetsController;
        this.helper = helper;
    }

    public void setLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        insetsController.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    public void setLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        insetsController.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
