/*
 * One installed package as the app manager lists it (LauncherUtils2.loadInstalledApps): package,
 * label, version name and code, size in bytes, first install and last update time (sortTime, by
 * which NEWEST sorts), the system, updated system, enabled and on-home (has a launcher activity)
 * flags, its ApplicationInfo, a collation key for sorting by label, and the texts its row and
 * detail panel show: size, detail line, install date and update date.
 */
package app.core;

import android.content.pm.ApplicationInfo;

import java.text.CollationKey;

public final class AppEntry9 {
    public final String packageName;
    public final String label;
    public final String versionName;
    public final long versionCode;
    public final long sizeBytes;
    public final long installTime;
    public final long sortTime;
    public final boolean system;
    public final boolean updatedSystemApp;
    public final boolean enabled;
    public final boolean onHome;
    public final ApplicationInfo applicationInfo;
    public final CollationKey sortKey;
    public final String sizeText;
    public final String detail;
    public final String installedText;
    public final String updatedText;

    public AppEntry9(String packageName, String label, String versionName, long versionCode, long sizeBytes, long installTime, long sortTime, boolean system, boolean updatedSystemApp, boolean enabled, boolean onHome, ApplicationInfo applicationInfo, CollationKey sortKey, String sizeText, String detail, String installedText, String updatedText) {
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.sizeBytes = sizeBytes;
        this.installTime = installTime;
        this.sortTime = sortTime;
        this.system = system;
        this.updatedSystemApp = updatedSystemApp;
        this.enabled = enabled;
        this.onHome = onHome;
        this.applicationInfo = applicationInfo;
        this.sortKey = sortKey;
        this.sizeText = sizeText;
        this.detail = detail;
        this.installedText = installedText;
        this.updatedText = updatedText;
    }

    /** The key of the app's icon in the icon cache and on its row: the package name. */
    public String artKey() {
        return packageName;
    }
}
