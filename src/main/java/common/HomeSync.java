/*
 * One per process: started by the home screen each time it starts; start is idempotent and
 * remembers when the home screen was last shown.
 */
package common;

import android.content.Context;

public final class HomeSync {
    private static HomeSync instance;

    public final Context context;
    public volatile boolean started;

    private HomeSync(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HomeSync getInstance(Context context) {
        if (instance == null) instance = new HomeSync(context);
        return instance;
    }

    public void start() {
        started = true;
        context.getSharedPreferences("ts_home_sync", 0).edit().putLong("shown_at", System.currentTimeMillis()).apply();
    }
}
