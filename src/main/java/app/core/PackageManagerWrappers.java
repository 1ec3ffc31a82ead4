/*
 * A thin wrapper over a context's PackageManager, so callers look packages up through one object:
 * of gives the wrapper for the application context, and the lookups take the flags first and then
 * the package name.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagerWrappers {
    public final Context context;

    private PackageManagerWrappers(Context context) {
        this.context = context;
    }

    public static PackageManagerWrappers of(Context context) {
        Context appContext = context.getApplicationContext();
        return new PackageManagerWrappers(appContext != null ? appContext : context);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
