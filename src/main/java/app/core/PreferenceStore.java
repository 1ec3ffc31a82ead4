/*
 * A named store of preferences over the private SharedPreferences of that name. The onboarding
 * screen makes its store while the activity is being built, before it has a base context, so the
 * store keeps the context and name and opens nothing then; that screen also hands in its
 * StringFormatter, which the store keeps.
 */
package app.core;

import android.content.Context;

public final class PreferenceStore {
    public final Context context;
    public final String name;
    public final StringFormatter formatter;

    public PreferenceStore(Context context, String name) {
        this(context, name, null);
    }

    public PreferenceStore(Context context, String name, StringFormatter formatter) {
        this.context = context;
        this.name = name;
        this.formatter = formatter;
    }
}
