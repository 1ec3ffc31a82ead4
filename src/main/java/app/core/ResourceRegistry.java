/*
 * A list of registry components that is changed and copied under this object's lock.
 */
package app.core;

import java.util.ArrayList;

public final class ResourceRegistry {
    public final ArrayList entries = new ArrayList();
}
