/*
 * The packages whose programs the launcher keeps out of its recommendations, stored as a string
 * set in the "hidden_apps" preferences.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HiddenAppsStore {
    public static final String PREFS = "hidden_apps";
    public static final String KEY_PACKAGES = "packages";

    private HiddenAppsStore() {
    }

    public static Set<String> load(Context context) {
        Set<String> stored = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY_PACKAGES, Collections.<String>emptySet());
        return new HashSet<>(stored);
    }
}
