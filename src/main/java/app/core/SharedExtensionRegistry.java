/*
 * Provides one process-wide extension registry, created lazily with double-checked locking on a
 * volatile field. The first caller asks the class in
 * ExtensionRegistryLoader.EXTENSION_REGISTRY_CLASS for getEmptyRegistry through reflection. If
 * that class is absent, the call throws, or the result is null, the local EMPTY_REGISTRY is used
 * instead. Whichever registry is chosen is cached, so reflection runs at most once.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class SharedExtensionRegistry {
    public static volatile SharedExtensionRegistry defaultInstance;
    public static final SharedExtensionRegistry EMPTY_REGISTRY;

    static {
        SharedExtensionRegistry registry = new SharedExtensionRegistry();
        Map<?, ?> map = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = registry;
    }

    public static SharedExtensionRegistry getInstance() {
        RegistryRuntime runtime = RegistryRuntime.INSTANCE;
        SharedExtensionRegistry lite = defaultInstance;
        if (lite != null) {
            return lite;
        }
        synchronized (SharedExtensionRegistry.class) {
            // Re-read under the lock, because another thread may have set the field after the
            // unlocked check.
            SharedExtensionRegistry lite2 = defaultInstance;
            if (lite2 != null) {
                return lite2;
            }
            // Look up the empty registry reflectively, falling back to the local empty one
            Class<?> extensionRegistryFactory = ExtensionRegistryLoader.EXTENSION_REGISTRY_CLASS;
            SharedExtensionRegistry result = null;
            if (extensionRegistryFactory != null) {
                try {
                    result = (SharedExtensionRegistry) extensionRegistryFactory.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                }
            }
            if (result == null) {
                result = EMPTY_REGISTRY;
            }
            defaultInstance = result;
            return result;

        }
    }
}
