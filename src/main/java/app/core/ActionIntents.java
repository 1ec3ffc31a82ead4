/*
 * Holds the start and stop PendingIntents offered for an update and picks between them by update
 * type. Only the type, flags, status and those two intents are kept from the constructor's
 * arguments.
 */
package app.core;

import android.app.PendingIntent;

public final class ActionIntents {
    public final int flags;
    public boolean isScheduled = false;
    public final PendingIntent startIntent;
    public final int status;
    public final PendingIntent stopIntent;
    public final int type;

    public ActionIntents(int type, int flags, int status, long firstCount, long secondCount, PendingIntent startIntent, PendingIntent stopIntent, PendingIntent thirdIntent, PendingIntent fourthIntent) {
        this.type = type;
        this.flags = flags;
        this.status = status;
        this.startIntent = startIntent;
        this.stopIntent = stopIntent;
    }

    public final PendingIntent getIntent(AppUpdateOptions appUpdateOptions) {
        int i = appUpdateOptions.updateType;
        // Update type 0 selects the stop intent and type 1 the start intent; any other type, or a
        // missing intent, gives null.
        if (i == 0) {
            PendingIntent pendingIntent = this.stopIntent;
            if (pendingIntent != null) {
                return pendingIntent;
            }
            return null;
        } else if (i != 1) {
            return null;
        } else {
            PendingIntent pendingIntent2 = this.startIntent;
            if (pendingIntent2 != null) {
                return pendingIntent2;
            }
            return null;
        }
    }

    /**
     * Builds default options for the given type and checks that getIntent would return an intent.
     */
    public final boolean hasIntent(int i) {
        AppUpdateOptions build = AppUpdateOptions.newBuilder(i).build();
        return getIntent(build) != null;
    }
}
