/*
 * The task that the project's asynchronous calls hand back. It settles once, with a result, an
 * exception or as canceled; each listener is queued and runs on its own executor once the task
 * has settled, whether it was added before or after that. isComplete tells a successful
 * completion, as its callers read it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class CompletionSource extends PendingTask {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /** Listeners waiting for the task; flush hands each the settled task once, in order. */
    public static final class ListenerQueue {
        private final ArrayDeque<Consumer<PendingTask>> queue = new ArrayDeque<>();

        final void add(Consumer<PendingTask> listener, CompletionSource task) {
            synchronized (queue) {
                queue.add(listener);
            }
            synchronized (task.lock) {
                if (!task.complete) {
                    return;
                }
            }
            flush(task);
        }

        public final void flush(PendingTask task) {
            while (true) {
                Consumer<PendingTask> next;
                synchronized (queue) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.accept(task);
            }
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskFailureException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    public final boolean trySetValue(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final void setException(Exception error) {
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        listenerQueue.flush(this);
    }

    public final boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Runs listener with this task on executor once the task has settled, whatever the outcome. */
    public final CompletionSource addListener(Executor executor, CompletionListener listener) {
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor, listener);
        listenerQueue.add(dispatcher::onTaskComplete, this);
        return this;
    }

    /** The same as addListener, on the main thread. */
    @Override
    public final CompletionSource addOnCanceledListener(CompletionListener listener) {
        return addListener(new Handler(Looper.getMainLooper())::post, listener);
    }

    /** A new task settled with what the continuation makes of this one, run on executor. */
    @Override
    public final CompletionSource addOnSuccessListener(Executor executor, ResponseParser2 continuation) {
        CompletionSource next = new CompletionSource();
        TaskCallbackDispatcher dispatcher = new TaskCallbackDispatcher(executor, continuation, next, 0);
        listenerQueue.add(dispatcher::submit, this);
        return next;
    }

    @Override
    public final CompletionSource addOnCompleteListener(Executor executor, TaskContinuation listener) {
        return addListener(executor, (CompletionListener) listener);
    }

    /** Runs the listener on executor only if the task is canceled. */
    @Override
    public final CompletionSource addOnFailureListener(Executor executor, CancelListener listener) {
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor, listener);
        listenerQueue.add(dispatcher::onTaskComplete, this);
        return this;
    }

    /** Runs the listener on executor only if the task succeeded. */
    @Override
    public final CompletionSource onSuccessTask(Executor executor, SuccessListener listener) {
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor, listener);
        listenerQueue.add(dispatcher::onTaskComplete, this);
        return this;
    }

    /**
     * A new task that settles as the task continuation makes of this one, once this one has
     * settled; continuation runs on executor, and a continuation that throws fails the new task.
     */
    public final CompletionSource continueWithTask(Executor executor, TaskContinuation continuation) {
        CompletionSource next = new CompletionSource();
        listenerQueue.add(task -> executor.execute(() -> {
            CompletionSource following;
            try {
                following = (CompletionSource) continuation.then(task);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            following.addListener(Runnable::run, settled -> {
                if (settled.isCanceled()) {
                    next.setCanceled();
                } else if (settled.getException() != null) {
                    next.setException(settled.getException());
                } else {
                    next.setResult(settled.getResult());
                }
            });
        }), this);
        return next;
    }

    /** Runs the listener on executor only if the task failed with an exception. */
    @Override
    public final CompletionSource continueWith(Executor executor, CompletionListener2 listener) {
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor, listener);
        listenerQueue.add(dispatcher::onTaskComplete, this);
        return this;
    }
}
