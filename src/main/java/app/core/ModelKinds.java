/*
 * Turns a view model kind into its class.
 */
package app.core;

public final class ModelKinds {
    private ModelKinds() {
    }

    public static Class toClass(ModelKind kind) {
        return kind.modelClass();
    }
}
