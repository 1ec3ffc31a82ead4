/*
 * Privileged action that opens a named resource as a stream. In mode 0 the source is itself a
 * ClassLoader; in any other mode the source is a ClassLoaderHolder whose classLoader is used.
 */
package app.core;

import java.security.PrivilegedAction;

public final class ResourceStreamAction implements PrivilegedAction {
    public final int mode;
    public final Object source;
    public final String resourceName;

    public ResourceStreamAction(Object source, String resourceName, int mode) {
        this.mode = mode;
        this.source = source;
        this.resourceName = resourceName;
    }

    @Override
    public final Object run() {
        switch (this.mode) {
            case 0:
                // getResourceAsStream returns null when no resource matches, and a source of the
                // wrong type fails with a ClassCastException.
                return ((ClassLoader) this.source).getResourceAsStream(this.resourceName);
            default:
                return ((ClassLoaderHolder) this.source).classLoader.getResourceAsStream(this.resourceName);
        }
    }
}
