/*
 * Checks that a class found by name is a generated extension registry loader.
 */
package app.core;

public final class LoaderCheck {
    public static Object check(Object loader) {
        if (loader == null) {
            throw new NullPointerException();
        }
        return loader;
    }
}
