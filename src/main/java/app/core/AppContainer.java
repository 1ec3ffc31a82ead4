/*
 * One configured app instance of the analytics and token services: its application context, its
 * options and the components registered for it, looked up by class. Once deleted, every use
 * fails in checkActive.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppContainer {
    public final Context appContext;
    public final AppOptions options;
    public final Map components = new HashMap();
    public boolean deleted;
    public boolean dataCollectionEnabled = true;

    public AppContainer(Context context, AppOptions options) {
        this.appContext = context.getApplicationContext();
        this.options = options;
    }

    public final void checkActive() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public final Object get(Class type) {
        checkActive();
        synchronized (this.components) {
            return this.components.get(type);
        }
    }

    public final boolean isEnabled() {
        checkActive();
        return this.dataCollectionEnabled;
    }
}
