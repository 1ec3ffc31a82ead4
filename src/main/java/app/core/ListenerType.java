/*
 * The executor that runs task callbacks at once on the thread that completes the task.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ListenerType implements Executor {
    public static final ListenerType INSTANCE = new ListenerType();

    private ListenerType() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
