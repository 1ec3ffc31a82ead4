/*
 * The process-wide service that RecommendationChannelsFragment asks its component for when it
 * attaches; one instance per application context.
 */
package common;

import android.content.Context;

public final class InjectedService {
    public final Context context;

    public InjectedService(Context context) {
        this.context = context.getApplicationContext();
    }
}
