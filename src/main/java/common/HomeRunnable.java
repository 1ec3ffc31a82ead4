/*
 * Delayed work of the home activity, chosen by kind: 28 hides the system bars once the screen has
 * settled after a resume.
 */
package common;

import android.view.View;
import android.view.Window;

import tss.t.tslauncher.ui.main.MainActivity;

public final class HomeRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public HomeRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 28 || activity.isFinishing()) return;
        Window window = activity.getWindow();
        if (window == null) return;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
