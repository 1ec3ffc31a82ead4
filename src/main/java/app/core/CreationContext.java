/*
 * What a transport backend is created with: the application context and the time source it
 * stamps its events with.
 */
package app.core;

import android.content.Context;

public final class CreationContext {
    public final Context context;
    public final TimeSource timeSource;

    public CreationContext(Context context, TimeSource timeSource) {
        this.context = context;
        this.timeSource = timeSource;
    }
}
