/*
 * Opens a class-path resource from inside AccessController.doPrivileged, for when a security
 * manager is installed. The kind only tells its users apart.
 */
package app.core;

import java.io.InputStream;
import java.security.PrivilegedAction;

public final class PrivilegedResourceAction implements PrivilegedAction<InputStream> {
    public final ClassLoader loader;
    public final String name;
    public final int kind;

    public PrivilegedResourceAction(ClassLoader loader, String name, int kind) {
        this.loader = loader;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final InputStream run() {
        return loader.getResourceAsStream(name);
    }
}
