/*
 * Decides whether the in-app browser loads a URL itself. Web pages (http, https, about, data,
 * javascript) load in the page. Any other scheme, such as intent: or market:, is handed to the
 * app that opens it and the browser loads nothing; a link no app opens is dropped. isAllowed lets a
 * key mapping or card open a link or intent unless the parental lock holds for the app that opens
 * it (the given package, or else the one that handles the URL); a held lock shows the lock screen,
 * as an app launch does.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Locale;

public final class ExternalLinkChecker {
    private ExternalLinkChecker() {
    }

    public static boolean shouldLoadInApp(Context context, String url, WebView view) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        scheme = scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "javascript":
                return true;
            default:
                break;
        }
        try {
            Intent intent = "intent".equals(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException ignored) {
        }
        return false;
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
