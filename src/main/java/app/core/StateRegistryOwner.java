/*
 * Owns a lifecycle and the registry its saved state is kept in.
 */
package app.core;

public interface StateRegistryOwner {
    Lifecycle3 getLifecycle();

    StateRegistry getSavedStateRegistry();
}
