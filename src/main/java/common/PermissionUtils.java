/*
 * Whether the launcher holds a permission.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks one permission at a time for PermissionStatus and RequiredPermissions.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isGranted(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
