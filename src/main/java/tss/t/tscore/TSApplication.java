/*
 * Application subclass that stores itself in the static instance field at creation and defers all
 * startup work until the user is unlocked, through whenUserUnlocked and DirectBootTasks. The
 * unlock callback reaches initAfterUnlock. That method launches background coroutines for
 * configuration, device id, app check and analytics, then sets up the app list and profile install
 * work. Most remaining public methods are fixed defaults that a subclass can override.
 * getVersionName lazily caches the package version.
 */
package tss.t.tscore;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;

import java.security.NoSuchAlgorithmException;

import app.core.AnalyticsCoroutine;
import app.core.AppCheckCoroutine;
import app.core.AppContext2;
import app.core.AppListManager;
import app.core.Coroutines;
import app.core.DeviceIdCoroutine;
import app.core.DirectBootTasks;
import app.core.PackageFlags;
import app.core.PlayerUtils;
import app.core.PostAnalyticsCoroutine;
import app.core.PreConfigCoroutine;
import app.core.ProfileInstallUtils;
import app.core.ProviderHolder;
import app.core.RemoteConfigInitializer;
import app.core.Task3;
import app.core.UnlockCallback;
import app.core.ViewWrapper;
import app.core.Unit;

@Keep
public class TSApplication extends Application {
    public static final AppContext2 Companion = new AppContext2();
    private String versionName;
    public static TSApplication instance;

    public static final int $stable = 8;

    /**
     * Each init step only launches a coroutine, so this order fixes launch order, not completion
     * order. PreConfigCoroutine is launched before RemoteConfigInitializer, and
     * PostAnalyticsCoroutine after AnalyticsCoroutine.
     */
    public final void initAfterUnlock() {
        Coroutines.launch(ProviderHolder.get(), null, 0, new PreConfigCoroutine(this, null), 3);
        this.initConfig();
        // On API 29 and above device id work always starts. Below 29 it needs
        // WRITE_EXTERNAL_STORAGE to be granted, otherwise it is skipped for this process start.
        if (Build.VERSION.SDK_INT >= 29 || PlayerUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.initDeviceId();
        }
        this.initAppCheck();
        this.initAnalytics();
        Coroutines.launch(ProviderHolder.get(), null, 0, new PostAnalyticsCoroutine(2, null), 3);
        // The wrapper points at the user handle this process runs as, so AppListManager is built
        // for that user, and it replaces any earlier static AppListManager.instance.
        ViewWrapper wrapper = new ViewWrapper(19, false);
        wrapper.setTarget(android.os.Process.myUserHandle());
        AppListManager.instance = new AppListManager(this, wrapper);
        ProfileInstallUtils.getInstance().refresh();
        // A missing key reads as 0 and is treated like 0, so the write happens only when the flag
        // is absent or 0. Settings.Global writes are refused without WRITE_SECURE_SETTINGS, and
        // any Throwable here is swallowed so it cannot abort the unlock work.
        try {
            if (Settings.Global.getInt(this.getContentResolver(), "device_provisioned", 0) == 0) {
                Settings.Global.putInt(this.getContentResolver(), "device_provisioned", 1);
            }
        } catch (Throwable unused) {
        }
    }

    private final void initAnalytics() {
        Coroutines.launch(ProviderHolder.get(), null, 0, new AnalyticsCoroutine(this, null), 3);
    }

    private final void initConfig() {
        Coroutines.launch(ProviderHolder.get(), null, 0, new RemoteConfigInitializer(this, null), 3);
    }

    /**
     * Public entry that forwards to the private unlock lambda, which runs initAfterUnlock and
     * returns Unit.instance.
     */
    public static Unit onUserUnlocked(TSApplication application) {
        return onCreate$lambda$1(application);
    }

    // Runs once the user storage is unlocked.
    private static final Unit onCreate$lambda$1(TSApplication application) {
        application.initAfterUnlock();
        return Unit.instance;
    }

    public final void clearRefs() {
    }

    /**
     * Config key for the default home apps list; it is not final, so a subclass can return another
     * key.
     */
    public String getDefaultHomeAppsConfigKey() {
        return "default_tv_apps";
    }

    @Override
    public int getDeviceId() {
        return super.getDeviceId();
    }

    /**
     * These flags and hooks return fixed defaults (true, false, null or nothing) and are not
     * final, so subclasses may override them. clearRefs and the init methods are final and cannot
     * be overridden.
     */
    public boolean getHasRindoStore() {
        return true;
    }

    public boolean getInstallsApks() {
        return true;
    }

    public boolean getRemoteDefaultHomeApps() {
        return true;
    }

    /**
     * A null or empty cached value triggers a new lookup, so an empty or failed lookup is retried
     * on every call. API 33 and above use the flags overload of getPackageInfo, and older levels
     * use the int overload with 0. Any failure is swallowed and the previous cached value,
     * possibly null, is returned.
     */
    public final String getVersionName() {
        String versionName = this.versionName;
        if (versionName == null || versionName.length() == 0) {
            try {
                PackageManager packageManager = getPackageManager();
                String packageName = this.getPackageName();
                this.versionName = (Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(packageName, PackageFlags.infoFlags()) : packageManager.getPackageInfo(packageName, 0)).versionName;
            } catch (Throwable unused) {
            }
        }
        return this.versionName;
    }

    public final void initAppCheck() {
        Coroutines.launch(ProviderHolder.get(), null, 0, new AppCheckCoroutine(2, null), 3);
    }

    public final void initDeviceId() {
        Coroutines.launch(ProviderHolder.get(), null, 0, new DeviceIdCoroutine(this, null), 3);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.getClass();
        // instance is set before the unlock callback is registered, so it is already set when the
        // unlock work starts.
        instance = this;
        whenUserUnlocked(new UnlockCallback(29, this));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // clearRefs has an empty body, so on low memory only the superclass work happens.
        this.clearRefs();
    }

    public boolean openStorePage(Context context, String str) {
        return false;
    }

    public void restart() {
    }

    public void startRindoStore(Context context) {
    }

    /**
     * Returns null by default even though the signature declares a checked exception, so callers
     * must handle a null result.
     */
    public String storeDeviceIdentifier(Context context) throws NoSuchAlgorithmException {
        return null;
    }

    public final void whenUserUnlocked(Task3 callback) {
        DirectBootTasks.runWhenUnlocked(this, callback);
    }
}
