/*
 * A decoded resource as the resource engine hands it out: it counts its users, and when the last
 * one releases it, tells the engine's listener under its cache key. Releasing the inner resource
 * itself happens only when it is recyclable.
 */
package app.core;

public final class EngineResource implements Holder {
    public final boolean cacheable;
    public final boolean recyclable;
    public final Holder resource;
    public final Digestible2 key;
    public final ResourceListener listener;
    public int acquired;
    public boolean recycled;

    public EngineResource(Holder resource, boolean cacheable, boolean recyclable, Digestible2 key, ResourceListener listener) {
        this.resource = resource;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        if(this.recycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        this.acquired++;
    }

    @Override
    public Class getType() {
        return this.resource.getType();
    }

    @Override
    public Object get() {
        return this.resource.get();
    }

    @Override
    public int getCount() {
        return this.resource.getCount();
    }

    /** Called by the engine's pools once nobody holds the resource any more. */
    @Override
    public synchronized void release() {
        if(this.acquired > 0) {
            // Drops one user; the last one hands the resource back to the engine.
            boolean last = --this.acquired == 0;
            if(last) {
                this.listener.onResourceReleased(this.key, this);
            }
            return;
        }
        if(this.recycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        this.recycled = true;
        if(this.recyclable) {
            this.resource.release();
        }
    }
}
