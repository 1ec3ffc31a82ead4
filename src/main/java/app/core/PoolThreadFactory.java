/*
 * Names the threads of the async dispatcher's pool and runs them at background priority.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each new thread takes the next number from a counter shared by all calls to this factory, and
 * lowers its own priority before running its task.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * Starts at 0, so the first thread is async-dispatch-0; getAndIncrement gives each concurrent
     * call its own number.
     */
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // This call sets the priority of the calling thread, so it must run inside the new
            // thread rather than in newThread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "async-dispatch-" + count.getAndIncrement());
        // Daemon threads do not keep the process's runtime alive once the other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
