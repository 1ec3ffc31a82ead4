/*
 * The default view model creation: the class's no-argument constructor.
 */
package app.core;

public final class ViewModelCreation {
    private ViewModelCreation() {
    }

    public static ViewModelBase createDefault(Class modelClass) {
        try {
            // A missing or inaccessible no-argument constructor, an abstract class or a throwing
            // constructor ends in the catch below; a non-ViewModelBase class throws
            // ClassCastException instead.
            return (ViewModelBase) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
