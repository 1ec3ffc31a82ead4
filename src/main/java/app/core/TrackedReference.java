/*
 * A reference that a cleaner tracks: once its referent is only phantom-reachable it is queued,
 * and the cleaner runs its cleanup, at most once.
 */
package app.core;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public class TrackedReference extends PhantomReference {
    public Runnable cleanup;

    public TrackedReference(Object referent, ReferenceQueue queue, Runnable cleanup) {
        super(referent, queue);
        this.cleanup = cleanup;
    }

    public final void clean() {
        Runnable action = this.cleanup;
        this.cleanup = null;
        if (action != null) {
            action.run();
        }
    }
}
