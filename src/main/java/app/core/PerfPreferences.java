/*
 * The performance monitoring settings, read from FirebasePerfSharedPrefs once a context is given.
 */
package app.core;

import android.content.SharedPreferences;

public final class PerfPreferences {
    public SharedPreferences preferences;
}
