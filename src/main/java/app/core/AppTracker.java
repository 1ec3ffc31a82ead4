/*
 * Counts how often each default app is reported from a place of the home screen: a tile's bind
 * and a launch from the home rows report it under their source tag (such as "home_full"). entries
 * holds the count per source and package; INSTANCE is the same map.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class AppTracker {
    public static final ConcurrentHashMap<String, Integer> entries = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Integer> INSTANCE = entries;

    private AppTracker() {
    }

    public static void track(Context context, DefaultApps.ConfigDefaultAppInfo app, String source) {
        entries.merge(source + ":" + app.getPackageName(), 1, Integer::sum);
    }
}
