/*
 * Whether the browse rows may read the TV provider's channels and programs.
 */
package common;

import android.content.Context;

public final class PermissionStatus {
    private PermissionStatus() {
    }

    public static boolean isGranted(Context context) {
        return PermissionUtils.isGranted(context, "com.android.providers.tv.permission.READ_EPG_DATA");
    }
}
