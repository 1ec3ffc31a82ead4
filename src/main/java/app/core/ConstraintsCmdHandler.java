/*
 * Holds the services, the start id and a tracker built from the settings' token holder, all set
 * once in the constructor. Reading settings.dependencies.tokenHolder means settings and its
 * dependencies must be non-null.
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

    public ConstraintsCmdHandler(Context context, AppServices services, int startId, SchedulerConfig settings) {
        this.mServices = services;
        this.mStartId = startId;
        TokenHolder tokenHolder = settings.dependencies.tokenHolder;
        this.mWorkConstraintsTracker = new ItemCollection2(tokenHolder);
    }
}
