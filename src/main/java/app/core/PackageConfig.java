/*
 * Package sets read at class load: excludedPackages are the packages that the app lists leave
 * out (the lists drop any package found in it), entries the ids of Dispatcher2. Both start empty
 * and are shared, so what is added to them is seen by every reader.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PackageConfig {
    public static final Set excludedPackages = new LinkedHashSet();
    public static final Set entries = new LinkedHashSet();

    private PackageConfig() {
    }
}
