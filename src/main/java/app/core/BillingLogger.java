/*
 * The billing client's log: warnings go to the Android log under the given tag.
 */
package app.core;

import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
