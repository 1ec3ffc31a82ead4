/*
 * The kind of device the launcher runs on, as the set-default guide and the settings shortcuts
 * tell them apart: Google TV, a plain Android TV, the common TV box chipsets, the Shield, a Fire
 * TV, and a phone or tablet.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public enum DeviceType {
    GOOGLE_TV("Google TV"),
    ANDROID_TV("Android TV"),
    AMLOGIC_BOX("Amlogic TV box"),
    ROCKCHIP_BOX("Rockchip TV box"),
    ALLWINNER_BOX("Allwinner TV box"),
    NVIDIA_SHIELD("NVIDIA Shield"),
    FIRE_TV("Fire TV"),
    PHONE_OR_TABLET("Phone or tablet");

    private final String label;

    DeviceType(String label) {
        this.label = label;
    }

    public String label(Context context) {
        return label;
    }

    public String displayName(Context context) {
        return label;
    }

    /** Google TV is known by its home app; the boxes by their chipset's hardware name. */
    public static DeviceType detect(Context context) {
        PackageManager pm = context.getPackageManager();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase(Locale.ROOT);
        if (manufacturer.contains("amazon") || pm.hasSystemFeature("amazon.hardware.fire_tv")) {
            return FIRE_TV;
        }
        if (manufacturer.contains("nvidia")) {
            return NVIDIA_SHIELD;
        }
        if (common.DeviceType.isPhone(context)) {
            return PHONE_OR_TABLET;
        }
        try {
            pm.getPackageInfo("com.google.android.apps.tv.launcherx", 0);
            return GOOGLE_TV;
        } catch (PackageManager.NameNotFoundException e) {
            // not a Google TV
        }
        if (hardware.contains("amlogic") || hardware.startsWith("aml")) {
            return AMLOGIC_BOX;
        }
        if (hardware.startsWith("rk")) {
            return ROCKCHIP_BOX;
        }
        if (hardware.startsWith("sun")) {
            return ALLWINNER_BOX;
        }
        return ANDROID_TV;
    }
}
