/*
 * What the launcher needs to know about the device it runs on: whether it is a TV, whether
 * Android counts it as a low-RAM device, and its performance tier (LOW for low-RAM devices, HIGH
 * from 3 GB of memory, MID otherwise). Read once per process.
 */
package app.core;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public final class DeviceInfo {
    public static volatile DeviceInfo cached;

    public final boolean isTv;
    public final boolean isLowRam;
    public final Priority priority;

    public DeviceInfo(boolean isTv, boolean isLowRam, Priority priority) {
        this.isTv = isTv;
        this.isLowRam = isLowRam;
        this.priority = priority;
    }

    public static DeviceInfo get(Context context) {
        DeviceInfo info = cached;
        if (info == null) {
            Context app = context.getApplicationContext();
            UiModeManager uiMode = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
            boolean tv = (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                    || app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            boolean lowRam = am != null && am.isLowRamDevice();
            long totalMem = 0L;
            if (am != null) {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memory);
                totalMem = memory.totalMem;
            }
            Priority priority = lowRam ? Priority.LOW : totalMem >= 3L * 1024 * 1024 * 1024 ? Priority.HIGH : Priority.MID;
            info = new DeviceInfo(tv, lowRam, priority);
            cached = info;
        }
        return info;
    }

    public static DeviceInfo forContext(Context context) {
        return get(context);
    }
}
