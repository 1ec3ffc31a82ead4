/*
 * The home screen's update check state: whether a check is running, the last result, and in the
 * "ts_update_check" preferences when it ran and for which installed version. A result from before
 * the installed version changed is dropped by refreshState.
 */
package common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public final class UpdateChecker {
    public final Activity activity;
    public volatile boolean checking;
    public volatile Object result;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public SharedPreferences prefs() {
        return activity.getApplicationContext().getSharedPreferences("ts_update_check", 0);
    }

    public long installedVersion() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return -1L;
        }
    }

    // After an update is installed the stored check is stale: both the result and its time go.
    public void refreshState() {
        if (prefs().getLong("version_at_check", -1L) != installedVersion()) {
            result = null;
            prefs().edit().remove("checked_at").apply();
        }
    }
}
