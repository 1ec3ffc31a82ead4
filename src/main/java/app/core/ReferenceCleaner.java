/*
 * The queue that tracked references are enqueued on once their referents are gone. The cleaner
 * loop (TaskRunnable2 kind 0) blocks on the queue and hands each reference to cleanUp, which runs
 * that reference's cleanup, at most once.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleaner {
    public final ReferenceQueue queue = new ReferenceQueue();

    public final void cleanUp(TrackedReference reference) {
        reference.clean();
    }
}
