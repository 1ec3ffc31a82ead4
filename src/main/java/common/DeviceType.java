/*
 * Tells a phone from a TV: without the leanback feature and with a touch screen, the launcher
 * shows its phone layout.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceType {
    private DeviceType() {
    }

    public static boolean isPhone(Context context) {
        PackageManager pm = context.getPackageManager();
        return !pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) && pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }
}
