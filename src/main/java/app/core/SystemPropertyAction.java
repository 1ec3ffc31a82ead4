/*
 * PrivilegedAction that reads one system property by name, for AccessController.doPrivileged. It
 * returns null when the property is unset.
 */
package app.core;

import java.security.PrivilegedAction;

public final class SystemPropertyAction implements PrivilegedAction {
    public final String propertyName;

    public SystemPropertyAction(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public final Object run() {
        return System.getProperty(this.propertyName);
    }
}
