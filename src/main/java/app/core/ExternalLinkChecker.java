/*
 * Decides whether the in-app browser loads a URL itself. Web pages (http, https, about, data,
 * javascript) load in the page. Any other scheme, such as intent: or market:, is handed to the
 * app that opens it and the browser loads nothing; a link no app opens is dropped.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException ignored) {
        }
        return false;
    }
}
