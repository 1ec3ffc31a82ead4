/*
 * Makes named threads that run their task at the given process priority, under the StrictMode
 * policy when one is given.
 */
package app.core;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong count = new AtomicLong();

    public NamedThreadFactory3(String prefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.prefix = prefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new DeferredTask5(16, this, runnable), this.prefix + " Thread #" + this.count.getAndIncrement());
    }
}
