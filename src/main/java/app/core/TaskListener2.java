/*
 * Executor that runs each command at once on the calling thread: the thread that completes a
 * task, or that delivers a location fix. The kind only tells its users apart.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskListener2 implements Executor {
    public final int kind;

    public TaskListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
