/*
 * Decides whether a key mapping or a feed card may open a link or intent: it may unless the
 * parental lock holds for the app that opens it, the given package or else the one that handles
 * the URL. A held lock shows the lock screen, as an app launch does. LauncherUtils2 named this
 * check ExternalLinkChecker.isAllowed; it is kept here, apart from the browser's ExternalLinkChecker,
 * so that the browser does not wait on the parental lock's classes.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class LinkPolicy {
    private LinkPolicy() {
    }

    public static boolean isAllowed(Context context, String url, String packageName) {
        if (packageName == null && url != null) {
            try {
                ResolveInfo handler = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
                if (handler != null && handler.activityInfo != null) {
                    packageName = handler.activityInfo.packageName;
                }
            } catch (Throwable ignored) {
                // An unreadable URL has no handler to check.
            }
        }
        return AppForegroundMonitor.canLaunch(context, packageName);
    }
}
