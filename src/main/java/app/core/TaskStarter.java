/*
 * Whether stored entitlements may be honoured. It starts true and is cleared for good when the
 * app's signature check fails, so a tampered build falls back to the free plan. start is called
 * right after with the tags of the failed check ("tw-ent", "tw-store"); its callers ignore what it
 * does, and here it only logs them.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class TaskStarter {
    public static volatile boolean enabled = true;

    private TaskStarter() {
    }

    public static void start(Context context, List<String> tags) {
        Log.w("TaskStarter", "signature check failed: " + tags);
    }
}
