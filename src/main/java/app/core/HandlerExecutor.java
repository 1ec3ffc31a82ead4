/*
 * Adapts an Android Handler to Executor, so each command runs later on the handler's looper
 * thread.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // Returns at once without waiting for the command. The boolean from post is ignored, so a
        // command rejected by a quitting looper is dropped silently.
        handler.post(command);
    }
}
