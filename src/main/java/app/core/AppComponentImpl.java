/*
 * A generated component of the app; singletonComponent is the app-wide one it belongs to, itself
 * for the singleton component.
 */
package app.core;

public final class AppComponentImpl implements ComponentEntryPoint {
    public final AppComponentImpl singletonComponent;

    public AppComponentImpl(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent == null ? this : singletonComponent;
    }
}
