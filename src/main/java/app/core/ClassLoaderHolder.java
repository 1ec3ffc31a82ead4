/*
 * Carries the class loader whose resources ResourceStreamAction opens.
 */
package app.core;

public final class ClassLoaderHolder {
    public final ClassLoader classLoader;

    public ClassLoaderHolder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
