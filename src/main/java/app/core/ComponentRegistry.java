/*
 * The remote config instances of an app, one per namespace ("firebase" is the default one). get
 * hands out the instance of a namespace, making it on first use; each instance holds the
 * subscribers to its config, its activated config's task source and their executor.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.Map;

public final class ComponentRegistry {
    /** One namespace's instance. */
    public static final class Instance {
        public final String namespace;
        /** Its config subscribers, the task source of its activated config, and where they are told. */
        public final Set listeners = new HashSet();
        public TaskWorker worker;
        public Executor executor;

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
