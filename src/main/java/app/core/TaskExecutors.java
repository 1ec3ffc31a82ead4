/*
 * Executors for task listeners: DIRECT runs a listener on the thread that settles the task,
 * BACKGROUND on a shared pool, and DEFAULT, used when a caller names none, on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final Executor DIRECT = Runnable::run;
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();
    public static final Executor DEFAULT = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private TaskExecutors() {
    }
}
