/*
 * The registry of the transport backends that the app's metadata names: backendFactory (a
 * ConfigManager of kind 10) reads the name-to-class map of the TransportBackendDiscovery service
 * and makes each backend's factory, and creationContext is what the backends are made with.
 */
package app.core;

import android.content.Context;

public final class BackendFactory {
    public final ConfigManager backendFactory;
    public final CreationContext creationContext;

    public BackendFactory(Context context, CreationContext creationContext) {
        this.backendFactory = new ConfigManager(context, 10);
        this.creationContext = creationContext;
    }
}
