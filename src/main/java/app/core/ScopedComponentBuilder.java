/*
 * Builds a view-model-scoped component under a singleton component.
 */
package app.core;

public final class ScopedComponentBuilder {
    public final AppComponentImpl singletonComponent;

    public ScopedComponentBuilder(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
