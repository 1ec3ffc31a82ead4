/*
 * A provider whose delegate arrives later: until then delegate is EMPTY, and the handler waits to
 * be told of the delegate once it is given.
 */
package app.core;

public final class DeferredProvider implements Provider {
    public static final Provider EMPTY = () -> null;

    public ProviderHandler handler;
    public volatile Provider delegate = EMPTY;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
