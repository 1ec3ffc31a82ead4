/*
 * Checks whether a suggested app got installed and reports the install with its source and age.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.Pair;

/**
 * Two static helpers: an install check by package name, and an analytics event carrying a
 * suggestion's package, source, position, label and age.
 */
public final class SuggestedApps {
    private SuggestedApps() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra data; only whether the lookup succeeds matters, and
            // NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void trackInstall(Context context, String event, String packageName, String source, int position, String label, int ageHours) {
        // Numbers are sent as strings.
        Analytics.logEvent(context, event, new Pair<>("package", packageName), new Pair<>("source", source),
                new Pair<>("position", String.valueOf(position)), new Pair<>("label", label), new Pair<>("age_hours", String.valueOf(ageHours)));
    }
}
