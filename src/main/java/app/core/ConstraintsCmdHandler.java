/*
 * Holds the services, the start id and a tracker built from the work manager's trackers (a kind 8
 * TokenHolder), all set once in the constructor.
 */
package app.core;

import android.content.Context;

public final class ConstraintsCmdHandler {

    public final AppServices mServices;
    public final int mStartId;
    public final ItemCollection2 mWorkConstraintsTracker;

    static {
        Logger4.truncateTag("ConstraintsCmdHandler");
    }

    public ConstraintsCmdHandler(Context context, AppServices services, int startId, TokenHolder trackers) {
        this.mServices = services;
        this.mStartId = startId;
        TokenHolder tokenHolder = trackers;
        this.mWorkConstraintsTracker = new ItemCollection2(tokenHolder);
    }
}
