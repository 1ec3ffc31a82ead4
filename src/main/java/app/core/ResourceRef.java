/*
 * The resource engine's weak reference to an active resource, keeping the inner resource so it can
 * still be cached after the engine resource itself has been collected.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceRef extends WeakReference<EngineResource> {
    public final Digestible2 key;
    public Holder resource;

    public ResourceRef(Digestible2 key, EngineResource referent, ReferenceQueue<? super EngineResource> queue) {
        super(referent, queue);
        this.key = key;
        this.resource = referent.cacheable ? referent.resource : null;
    }
}
