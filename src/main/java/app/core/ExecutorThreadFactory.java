/*
 * Thread factory of the image loader's executors. Each thread is named after the pool and numbered,
 * and runs its task through TaskRunnable kind 3, which swallows and logs the task's throwables and,
 * with strictNetwork set, ends the process on any network access from that thread.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean strictNetwork;
    public final AtomicInteger threadNum = new AtomicInteger();

    public ExecutorThreadFactory(String name, boolean strictNetwork) {
        this.name = name;
        this.strictNetwork = strictNetwork;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new TaskRunnable(3, runnable, this), "glide-" + this.name + "-thread-" + this.threadNum.getAndIncrement());
    }
}
