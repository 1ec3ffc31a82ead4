/*
 * The coroutine dispatcher of a looper's thread: blocks are posted to its handler; with
 * invokeImmediately, a block already on that thread runs without being posted.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class Executor2 extends CoroutineDispatcher implements Executor {
    public final Handler handler;
    public final boolean invokeImmediately;

    public Executor2(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
