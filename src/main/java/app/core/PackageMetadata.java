/*
 * Facts about this app and Google Play services that the messaging registration sends: the services'
 * version code, and this app's version code and name, each looked up once and kept.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageMetadata {
    public final Context context;
    public int gmsVersion;
    public String appVersionCode;
    public String appVersionName;

    public PackageMetadata(Context context) {
        this.context = context;
    }

    /** The package's info, or null when it is not installed. */
    public final PackageInfo getPackageInfo(String packageName) {
        try {
            return this.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final synchronized String appVersionCode() {
        if (this.appVersionCode == null) {
            loadAppVersion();
        }
        return this.appVersionCode;
    }

    public final synchronized void loadAppVersion() {
        PackageInfo info = getPackageInfo(this.context.getPackageName());
        if (info != null) {
            this.appVersionCode = Integer.toString(info.versionCode);
            this.appVersionName = info.versionName;
        }
    }
}
