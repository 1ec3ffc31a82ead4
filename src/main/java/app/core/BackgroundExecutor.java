/*
 * The shared executor for short work that must not run on a looper thread, such as a system
 * service lookup: one background thread, in the order handed in.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor implements Executor {
    private static final BackgroundExecutor shared = new BackgroundExecutor();

    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread worker = new Thread(runnable, "TsLauncher:BackgroundExecutor");
        worker.setDaemon(true);
        return worker;
    });

    public static BackgroundExecutor get() {
        return shared;
    }

    @Override
    public void execute(Runnable command) {
        this.thread.execute(command);
    }
}
