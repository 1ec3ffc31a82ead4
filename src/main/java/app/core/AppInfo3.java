/*
 * One launchable app as AppHelper.getLaunchableApps lists it: its label, package, the intent that
 * starts its launcher activity, and whether the system marks it as a game. There is one entry per
 * package, so the package name is also its id.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class AppInfo3 {
    public final String label;
    public final String packageName;
    public final Intent intent;
    public final boolean isGame;
    public final String id;
    // The app's icon once a loader has set it; null until then.
    public Drawable icon;

    public AppInfo3(String label, String packageName, Intent intent, boolean isGame) {
        this.label = label;
        this.packageName = packageName;
        this.intent = intent;
        this.isGame = isGame;
        this.id = packageName;
    }
}
