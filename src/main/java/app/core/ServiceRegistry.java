/*
 * Builds one shared EncoderRegistry at class load, mapping three classes to their encoder
 * singletons alongside a fallback encoder and the value 13.
 */
package app.core;

import java.util.HashMap;

public abstract class ServiceRegistry {
    public static final EncoderRegistry REGISTRY;
    static {
        HashMap servicePolicies = new HashMap<>();
        HashMap defaultPolicies = new HashMap<>();
        FallbackEncoder fallback = DefaultEncoders.FALLBACK;
        servicePolicies.put(ServiceRegistry.class, ServiceRegistryEncoder.INSTANCE);
        // Each remove keeps a class out of the second map once it is in the first, so no class is
        // in both maps.
        defaultPolicies.remove(ServiceRegistry.class);
        servicePolicies.put(ValueHolder3.class, ValueHolder3Encoder.INSTANCE);
        defaultPolicies.remove(ValueHolder3.class);
        servicePolicies.put(AppEntry8.class, AppEntry8Encoder.INSTANCE);
        defaultPolicies.remove(AppEntry8.class);
        REGISTRY = new EncoderRegistry(
                new HashMap(servicePolicies),
                new HashMap(defaultPolicies),
                fallback, 13);
    }
}
