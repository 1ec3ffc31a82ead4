/*
 * A DelayedTask3 created with a scheduled time. When run, it hands its key to the runner's o0o
 * method, and its string form appends the runner to the base description.
 */
package app.core;

import app.core.hg;

public final class DelayedTaskRunner extends DelayedTask3 {
    public final TaskKey key;
    public final hg runner;

    public DelayedTaskRunner(TaskKey key, long time, hg future) {
        super(time);
        this.key = key;
        this.runner = future;
    }

    @Override
    public final void run() {
        this.runner.o0o(this.key);
    }

    @Override
    public final String toString() {
        return super.toString() + this.runner;
    }
}
