/*
 * A coroutine dispatcher that runs its work on an Executor, and that can be closed to release it.
 */
package app.core;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ExecutorDispatcherBase extends CoroutineDispatcher implements Closeable {
    @Override
    public abstract void close();
}
