/*
 * Reads the fields of a key mapping's custom intent: classify tells whether its action is really a
 * URL (a web address or an "intent:" URI), which toIntent does not turn into an intent, and
 * parseComponent splits a "package/class" component, where ".Class" is taken relative to the
 * package.
 */
package app.core;

import android.content.ComponentName;

import java.util.Locale;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static UrlKind classify(CustomIntentSpec spec) {
        String action = spec.action;
        if (action == null) {
            return UrlKind.NONE;
        }
        String text = action.trim().toLowerCase(Locale.ROOT);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return UrlKind.WEB;
        }
        if (text.startsWith("intent:")) {
            return UrlKind.INTENT;
        }
        return UrlKind.NONE;
    }

    /** The package and class of a flattened component name, or null when it has no "/". */
    public static Pair2 parseComponent(String component) {
        ComponentName name = ComponentName.unflattenFromString(component.trim());
        return name == null ? null : new Pair2(name.getPackageName(), name.getClassName());
    }
}
