/*
 * Builds a fresh result on every get call. Mode 0 makes a new PreferenceStore for prefsName, and
 * any other mode opens the SharedPreferences of that name with mode 0 (private).
 */
package app.core;

import android.content.Context;

public final class PreferencesSupplier implements ValueProvider {
    public final int mode;
    public final Context context;
    public final String prefsName;

    public PreferencesSupplier(int i, Context context, String str) {
        this.mode = i;
        this.context = context;
        this.prefsName = str;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return new PreferenceStore(this.context, this.prefsName);
            default:
                return this.context.getSharedPreferences(this.prefsName, 0);
        }
    }
}
