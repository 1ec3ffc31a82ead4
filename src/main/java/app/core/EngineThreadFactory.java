/*
 * Thread factory of the resource engine: its threads run at background priority, the first kind
 * being the thread that clears collected references out of the active resource set.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class EngineThreadFactory implements ThreadFactory {
    public final int kind;

    public EngineThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "engine-active-resources");
    }
}
