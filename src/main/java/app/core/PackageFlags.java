/*
 * Package lookup flags for the API 33 getPackageInfo overload: no flags, as the older int
 * overload is called with 0.
 */
package app.core;

import android.content.pm.PackageManager;

public final class PackageFlags {
    private PackageFlags() {
    }

    public static PackageManager.PackageInfoFlags infoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
