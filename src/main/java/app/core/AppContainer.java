/*
 * One configured app instance of the analytics and token services: its name, its application
 * context, its options and the components registered for it, looked up by class. Once deleted,
 * every use fails in checkActive.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AppContainer {
    public final String name;
    public final Context appContext;
    public final AppOptions options;
    public final Map components = new HashMap();
    public boolean deleted;
    public boolean dataCollectionEnabled = true;

    public AppContainer(String name, Context context, AppOptions options) {
        this.name = name;
        this.appContext = context.getApplicationContext();
        this.options = options;
    }

    public final void checkActive() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** Names what this instance stores on the device: its name and application id, each URL-safe Base64. */
    public final String persistenceKey() {
        checkActive();
        int flags = Base64.URL_SAFE | Base64.NO_WRAP;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(options.applicationId.getBytes(StandardCharsets.UTF_8), flags);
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
