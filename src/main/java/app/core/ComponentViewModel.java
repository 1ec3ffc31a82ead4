/*
 * A view model made by the component-backed factory: the builder of its scoped component and the
 * extras it was created with.
 */
package app.core;

public final class ComponentViewModel extends ViewModelBase {
    public final ScopedComponentBuilder builder;
    public final ExtrasHandle handle;

    public ComponentViewModel(ScopedComponentBuilder builder, ExtrasHandle handle) {
        this.builder = builder;
        this.handle = handle;
    }
}
