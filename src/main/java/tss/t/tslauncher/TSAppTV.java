/*
 * The TV launcher's application. It keeps itself in the static instance field, which the home
 * status lines and DateTimeReceiver read for the date and the lunar date, and registers the tv_on
 * event receiver of TvOnEvent once the base application has started. It also registers the four
 * ActivityLifecycleTracker modes (resume/pause events, tracked activities, locale changes and the
 * screensaver's idle timer), gives ScreensaverIdleDetector the application it checks with, and
 * registers SystemEventReceiver for the screen's on and off: the screensaver and the Wi-Fi lock.
 * Each start counts in "ts_remote_tip" app_starts, from which RemoteTipHelper shows the remote tip.
 */
package tss.t.tslauncher;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.core.ActivityLifecycleTracker;
import app.core.AppLocaleManager;
import app.core.ScreensaverIdleDetector;
import app.core.SystemEventReceiver;
import app.core.TvOnEvent;

import tss.t.tscore.TSApplication;

public class TSAppTV extends TSApplication {
    public static final Companion Companion = new Companion();
    public static TSAppTV instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ScreensaverIdleDetector.appContext = this;
        // The idle check runs every 20 seconds from here on; sleepLock reposts itself.
        ScreensaverIdleDetector.mainHandler.postDelayed(ScreensaverIdleDetector.sleepLock, 20000L);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new SystemEventReceiver(2), screen); // the screensaver on screen-off, dismissed on screen-on
        registerReceiver(new SystemEventReceiver(3), screen); // LocationSetup's Wi-Fi lock while the screen is on
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(1));
        registerActivityLifecycleCallbacks(AppLocaleManager.localeLock);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(3));
        TvOnEvent.INSTANCE.registerReceiver(this);
        SharedPreferences remoteTip = getSharedPreferences("ts_remote_tip", 0);
        remoteTip.edit().putInt("app_starts", remoteTip.getInt("app_starts", 0) + 1).apply();
    }

    /**
     * Holder through which callers reach the static instance.
     */
    public static final class Companion {
    }
}
