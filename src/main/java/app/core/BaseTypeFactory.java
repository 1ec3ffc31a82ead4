/*
 * Builds a work request for one worker class: a fresh id, the work spec that the caller edits
 * (interval, input) and the tags, which start with the worker's class name. build hands back the
 * request that create makes, then gives the builder a new id and a copy of the spec, so a second
 * build makes a separate request.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class BaseTypeFactory {
    public UUID id;
    public WorkSpec2 workSpec;
    public final LinkedHashSet tags;

    public BaseTypeFactory(Class workerClass) {
        this.id = UUID.randomUUID();
        this.workSpec = new WorkSpec2(this.id.toString(), workerClass.getName());
        this.tags = new LinkedHashSet();
        this.tags.add(workerClass.getName());
    }

    /** Makes the work wait the given time after it is enqueued before it may run. */
    public final BaseTypeFactory setInitialDelay(long duration, TimeUnit unit) {
        this.workSpec.initialDelay = unit.toMillis(duration);
        return this;
    }

    public abstract WorkRequestBase create();

    public final WorkRequestBase build() {
        WorkRequestBase request = create();
        this.id = UUID.randomUUID();
        this.workSpec = WorkSpec2.copy(this.workSpec, this.id.toString(), null, null, null,
                this.workSpec.runAttempts, this.workSpec.lastEnqueueTime, this.workSpec.data,
                this.workSpec.attemptCount, this.workSpec.generation, this.workSpec.restartCount, 0);
        return request;
    }
}
