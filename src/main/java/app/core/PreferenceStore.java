/*
 * A named store of preferences over the private SharedPreferences of that name. The onboarding
 * screen makes its store while the activity is being built, before it has a base context, so the
 * store keeps the context and name and opens nothing then; that screen also hands in its
 * StringFormatter, which the store keeps. The messaging heartbeat keeps its record here too: the
 * last date (UTC, yyyy-MM-dd) a heartbeat was recorded and the set of recorded dates; preferences
 * is opened by the first heartbeat call.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public final class PreferenceStore {
    public final Context context;
    public final String name;
    public final StringFormatter formatter;
    public SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this(context, name, null);
    }

    public PreferenceStore(Context context, String name, StringFormatter formatter) {
        this.context = context;
        this.name = name;
        this.formatter = formatter;
    }

    private SharedPreferences open() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /** True when no heartbeat has been recorded yet on the day of nowMs. */
    public boolean shouldRecord(long nowMs) {
        return !formatDate(nowMs).equals(open().getString("last-used-date", null));
    }

    public String formatDate(long timeMs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMs));
    }

    /** Adds date to the recorded heartbeat dates. */
    public void storeDate(String date) {
        HashSet<String> dates = new HashSet<>(open().getStringSet("heartbeat-dates", new HashSet<>()));
        dates.add(date);
        preferences.edit().putStringSet("heartbeat-dates", dates).commit();
    }
}
