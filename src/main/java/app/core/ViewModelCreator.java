/*
 * Creates view models: by class, by class with creation arguments, or by model kind.
 */
package app.core;

public interface ViewModelCreator {
    ViewModelBase create(Class modelClass, CreationArgs extras);

    ViewModelBase create(ModelKind modelKind, CreationArgs extras);

    ViewModelBase create(Class modelClass);
}
