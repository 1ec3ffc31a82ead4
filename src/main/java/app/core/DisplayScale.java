/*
 * Keeps the activity manager and display metrics for a context, and sets scale to 1, or to 0 when
 * the device reports low RAM.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

public final class DisplayScale {
    public float scale;
    public final ActivityManager activityManager;
    public final Callbacks2 metrics;
    public final Context context;

    public DisplayScale(Context context) {
        this.scale = 1.0f;
        this.context = context;
        // Looked up by the literal activity service name, the same key as
        // Context.ACTIVITY_SERVICE.
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.metrics = new Callbacks2(context.getResources().getDisplayMetrics());
        if (this.activityManager.isLowRamDevice()) {
            this.scale = 0.0f;
        }
    }
}
