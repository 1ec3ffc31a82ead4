/*
 * The publisher of the launcher's recommendation channels, as the home screens get it injected:
 * scopeHolder gives the coroutine scope its publish tasks run in, and publish asks for a publish
 * run of the channels.
 */
package app.core;

import android.content.Context;

public final class ChannelsState {
    public final Context appContext;
    public final Provider scopeHolder;

    public ChannelsState(Context context, Provider scopeHolder) {
        this.appContext = context.getApplicationContext();
        this.scopeHolder = scopeHolder;
    }

    public final void publish() {
        PublishSyncManager.requestSyncNow(appContext, "channels");
    }
}
