/*
 * Lets one Runnable type carry either a plain task or an executor to close, with the constructor
 * used setting the kind flag that run checks.
 */
package app.core;

import android.os.Process;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// Runs the wrapped runnable at background priority, or shuts the wrapped
// executor down and forces it if it has not finished within two seconds.
public final class TaskRunner2 implements Runnable {

    public final Object task;
    public final int kind;

    public TaskRunner2(Runnable runnable) {
        this.kind = 0;
        this.task = runnable;
    }

    public TaskRunner2(ExecutorService executorService) {
        this.kind = 1;
        TimeUnit timeUnit = TimeUnit.SECONDS;

        this.task = executorService;
    }

    @Override
    public final void run() {

        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND; it applies to whichever thread calls
        // run and is set before either branch.
        Process.setThreadPriority(10);
        switch (this.kind) {
            case 0:
                ((Runnable) this.task).run();
                return;
            default:
                ExecutorService executor = (ExecutorService) this.task;

                try {
                    executor.shutdown();
                    // shutdown only stops new submissions; queued tasks get up to two seconds,
                    // after which shutdownNow interrupts whatever is still running.
                    if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException ex) {
                    Locale locale = Locale.US;

                    // An interrupt while waiting ends the grace period and forces the shutdown at
                    // once.
                    executor.shutdownNow();
                }
        }
    }
}
