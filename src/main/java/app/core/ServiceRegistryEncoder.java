/*
 * The encoder ServiceRegistry maps its own class to. A ServiceRegistry holds no fields, so it is
 * written as an empty message.
 */
package app.core;

public final class ServiceRegistryEncoder implements ObjectEncoder {
    public static final ServiceRegistryEncoder INSTANCE = new ServiceRegistryEncoder();

    @Override
    public final void encode(Object value, Object context) {
    }
}
