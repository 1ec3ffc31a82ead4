/*
 * The session notice that waits for the user: set when the server signed this device out, under
 * signed_out_reason in ts_session_notice, and cleared by the next sign-in or sign-out. The
 * notification badge counts it once; cached keeps the first answer.
 */
package app.core;

import android.content.Context;

public final class PendingNotice {
    public static Boolean cached;

    private PendingNotice() {
    }

    public static boolean isPending(Context context) {
        String reason = context.getApplicationContext().getSharedPreferences("ts_session_notice", 0)
                .getString("signed_out_reason", null);
        return reason != null && !StringUtils.isBlank(reason);
    }
}
