/*
 * The measurement component that hands work to the record's handler: checkState fails while the
 * record has no handler, and poster answers that handler.
 */
package app.core;

import android.os.Handler;

public final class WorkScheduler extends OwnedComponent {
    public WorkScheduler(ComponentRecord owner) {
        super(owner);
    }

    public final void checkState() {
        if (this.owner.scheduler() == null) {
            throw new IllegalStateException("Scheduler not started");
        }
    }

    public final Handler poster() {
        return this.owner.scheduler();
    }
}
