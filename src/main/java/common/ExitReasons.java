/*
 * Reads why the launcher's earlier processes ended, newest first (API 30 and later).
 */
package common;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

public final class ExitReasons {
    private ExitReasons() {
    }

    public static List<ApplicationExitInfo> query(ActivityManager manager, String packageName) {
        return manager.getHistoricalProcessExitReasons(packageName, 0, 5);
    }
}
