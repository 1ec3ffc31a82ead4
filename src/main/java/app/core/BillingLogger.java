/*
 * The billing client's log: warnings go to the Android log under the given tag. It also reads
 * the billing result out of a billing screen's result intent.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /**
     * The billing result that a billing screen's result intent carries in its RESPONSE_CODE and
     * DEBUG_MESSAGE extras; a missing intent or bundle is an error (6), a missing code is OK (0).
     */
    public static BillingOutcome parse(Intent intent, String tag) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            warn(tag, "Got null intent or bundle!");
            return BillingResults.create(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code == null ? 0 : code instanceof Integer ? (Integer) code : 6;
        return BillingResults.create(responseCode, extras.getString("DEBUG_MESSAGE"));
    }
}
