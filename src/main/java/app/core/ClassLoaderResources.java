/*
 * The resources that a class loader can open, as a read-only file system rooted at its class path.
 */
package app.core;

public final class ClassLoaderResources {
    public final ClassLoader classLoader;

    public ClassLoaderResources(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
