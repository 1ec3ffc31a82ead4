/*
 * The app's attestation token, sent with server requests as X-TS-Attest. The token and its expiry
 * are kept in the ts_attest preferences; a stored token is handed out until it expires, and none
 * during a throttle window after the device token changed. A new token comes only from the
 * attestation provider of Firebase App Check, which answers as unavailable in this build, so
 * without a stored token there is none.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public final class TsAttest {
    /** How many times the stored token was dropped. */
    public static int requestCount;
    /** Whether requests wait a moment after the token was dropped. */
    public static volatile boolean enabled;
    private static volatile long throttledUntil;

    private TsAttest() {
    }

    /** Hands out no token for the next ms milliseconds. */
    public static void throttle(long ms) {
        throttledUntil = SystemClock.elapsedRealtime() + ms;
    }

    /** The stored token while it is valid, else null. */
    public static String getAttestationToken(Context context) {
        if (SystemClock.elapsedRealtime() < throttledUntil) {
            return null;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_attest", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null || prefs.getLong("expires_at", 0L) <= System.currentTimeMillis()) {
            return null;
        }
        return token;
    }
}
