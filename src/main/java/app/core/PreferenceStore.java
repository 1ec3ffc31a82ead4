/*
 * A named store of preferences: the private SharedPreferences of that name, opened when the store is
 * made. The onboarding screen also hands in its StringFormatter, which the store keeps.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final StringFormatter formatter;

    public PreferenceStore(Context context, String name) {
        this(context, name, null);
    }

    public PreferenceStore(Context context, String name, StringFormatter formatter) {
        this.preferences = context.getSharedPreferences(name, 0);
        this.formatter = formatter;
    }
}
