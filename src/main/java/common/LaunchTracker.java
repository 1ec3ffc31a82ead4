/*
 * Remembers which package was last in front; the home screen reports itself on each resume.
 */
package common;

import android.content.Context;

public final class LaunchTracker {
    public static volatile String lastResumedPackage;
    public static volatile long lastResumedAt;

    private LaunchTracker() {
    }

    public static void onResumed(Context context, String packageName) {
        lastResumedPackage = packageName;
        lastResumedAt = System.currentTimeMillis();
    }
}
