/*
 * A future that its owner completes once: set gives it a value, setException a failure and cancel
 * a CancelFlag. Until then value is null; get waits for it, and listeners added with addListener
 * run on their executors once it is done, in the order they were added. cancelFuture is called
 * after every completion, for subclasses that must stop the work behind the future. toString
 * tells whether it is done; a pending one adds what pendingToString says of it.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AbstractFuture implements Future {
    /** Stands for a null result, since null means not done. */
    public static final Object NULL = new Object();

    public volatile Object value;
    public volatile Waiter waiters;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    /** A failed result. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return complete(new Failure(exception));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelFlag(mayInterruptIfRunning));
    }

    private boolean complete(Object done) {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = done;
            waiters = null;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        cancelFuture();
        for (Object[] listener : toRun) {
            execute((Runnable) listener[0], (Executor) listener[1]);
        }
        return true;
    }

    /** Called once the future is done; does nothing here. */
    public void cancelFuture() {
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        execute(listener, executor);
    }

    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            // A rejecting executor loses only its own listener.
        }
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelFlag;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    /**
     * Waits for the result. As Future.get it throws InterruptedException and ExecutionException;
     * they are not declared, so that the coroutine bridges can forward it unchanged.
     */
    @Override
    public Object get() {
        try {
            synchronized (this) {
                while (value == null) {
                    wait();
                }
            }
            return getDone(value);
        } catch (InterruptedException | ExecutionException e) {
            throw AbstractFuture.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /** Like get, with a time limit; ExecutionException is thrown undeclared too. */
    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase() + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        try {
            return getDone(value);
        } catch (ExecutionException e) {
            throw AbstractFuture.<RuntimeException>sneakyThrow(e);
        }
    }

    private static Object getDone(Object done) throws ExecutionException {
        if (done instanceof CancelFlag) {
            CancellationException cancelled = new CancellationException("Task was cancelled.");
            cancelled.initCause(((CancelFlag) done).cause);
            throw cancelled;
        }
        if (done instanceof Failure) {
            throw new ExecutionException(((Failure) done).exception);
        }
        return done == NULL ? null : done;
    }

    /** What a subclass says of the pending future in toString; null says nothing. */
    public String pendingToString() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(super.toString()).append("[status=");
        if (isCancelled()) {
            text.append("CANCELLED");
        } else if (isDone()) {
            text.append(this.value instanceof Failure ? "FAILURE" : "SUCCESS");
        } else {
            text.append("PENDING");
            String pending = pendingToString();
            if (pending != null) {
                text.append(", info=[").append(pending).append("]");
            }
        }
        return text.append("]").toString();
    }
}
