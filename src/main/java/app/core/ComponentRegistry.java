/*
 * The remote config instances of an app, one per namespace ("firebase" is the default one). get
 * hands out the instance of a namespace, making it on first use; each instance's state is where
 * subscribers to its config are registered.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    /** One namespace's instance. */
    public static final class Instance {
        public final String namespace;
        public BuilderHolder state;

        public Instance(String namespace) {
            this.namespace = namespace;
        }
    }

    public final Map<String, Instance> instances = new HashMap<>();

    public synchronized Instance get(String namespace) {
        Instance instance = instances.get(namespace);
        if (instance == null) {
            instance = new Instance(namespace);
            instances.put(namespace, instance);
        }
        return instance;
    }
}
