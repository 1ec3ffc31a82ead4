/*
 * Hands out the dependency component of an injected fragment: Hilt's GeneratedComponentManager.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
