/*
 * The host of the measurement components, holding the worker they post their work to.
 */
package app.core;

public final class MeasurementHost {
    public ConnectionState2 connectionState;

    /** Throws unless the component exists and has been initialized. */
    public static void checkInitialized(ConnectionState2 component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
