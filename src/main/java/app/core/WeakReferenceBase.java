/*
 * Base for weak references that start empty, because the constructor passes null to WeakReference.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceBase extends WeakReference {
    protected WeakReferenceBase() {
        super(null);
    }
}
