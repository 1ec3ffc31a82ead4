/*
 * The runtime permissions onboarding asks for, and which of them are still missing.
 */
package common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class RequiredPermissions {
    public static final String[] ALL = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
    };

    private RequiredPermissions() {
    }

    public static List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : ALL) {
            if (!PermissionUtils.isGranted(context, permission)) missing.add(permission);
        }
        return missing;
    }
}
