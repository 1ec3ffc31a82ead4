/*
 * Shows the clock screensaver as an activity, started by the idle detector or as a preview from
 * the personalize screen ("reason" extra). It builds the same ClockScreensaver scene as
 * TsDreamService, with its key hint shown, over the lock screen and with the screen kept on. Any
 * key dismisses it. instance lets the screen-on receiver dismiss it, and screensaverRunning tells
 * the idle detector not to start a second one while it is up.
 */
package tss.t.tslauncher.screensaver;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import app.core.BaseActivity;
import app.core.ClockScreensaver;
import app.core.LauncherUtils;
import app.core.ScreensaverIdleDetector;

public final class ScreensaverActivity extends BaseActivity {

    public static WeakReference<ScreensaverActivity> instance;

    public ClockScreensaver scene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        ScreensaverIdleDetector.screensaverRunning = true;
        if (Build.VERSION.SDK_INT >= 27) {
            LauncherUtils.setShowWhenLocked(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        scene = new ClockScreensaver(this, true);
        setContentView(scene.rootLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scene != null) {
            scene.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once hidden the screensaver is over; the next idle period starts a new one.
        finish();
    }

    @Override
    public void onDestroy() {
        if (scene != null) {
            scene.release();
        }
        scene = null;
        if (instance != null && instance.get() == this) {
            instance = null;
        }
        ScreensaverIdleDetector.screensaverRunning = false;
        ScreensaverIdleDetector.resetIdleTimer();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }

    public void dismiss() {
        if (!isFinishing()) {
            finish();
        }
    }
}
