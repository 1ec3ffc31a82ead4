/*
 * Told of the provider that a deferred provider was given.
 */
package app.core;

public interface ProviderHandler {
    void handle(Provider provider);
}
