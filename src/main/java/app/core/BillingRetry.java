/*
 * One Runnable type for several small jobs, picked by opcode: 8 resumes a delayed coroutine on its
 * scheduler, 13 takes a service binding's outcome on the manager's handler thread, 15 tells a
 * billing query's listener that the query timed out, 17 chains a task that a continuation returned,
 * 18, 21 and 27 hand a settled task to an ExecutorDispatcher's listener, and the one-argument form
 * is a SequentialExecutor's worker, which runs the queued tasks one after another.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingRetry implements Runnable {
    /** Marks the SequentialExecutor worker, which has no opcode of its own. */
    public static final int WORKER = -1;

    public final int opcode;
    public final Object first;
    public final Object second;

    public BillingRetry(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /** The same as the three-argument form; the flag is not kept. */
    public BillingRetry(int opcode, Object first, Object second, boolean flag) {
        this(opcode, first, second);
    }

    public BillingRetry(SequentialExecutor executor) {
        this(WORKER, executor, null);
    }

    @Override
    public void run() {
        switch (this.opcode) {
            case WORKER: {
                SequentialExecutor executor = (SequentialExecutor) this.first;
                try {
                    workOnQueue(executor);
                } catch (Error e) {
                    synchronized (executor.queue) {
                        executor.runState = 1;
                    }
                    throw e;
                }
                return;
            }
            case 8:
                ((kotlinx.coroutines.CancellableContinuation) this.second).resumeUndispatched((CoroutineDispatcher) this.first, kotlin.Unit.INSTANCE);
                return;
            case 13: {
                WordSegmenter segmenter = (WordSegmenter) this.first;
                ConnectionResult outcome = (ConnectionResult) this.second;
                // Only a failed binding has more to do: the client is dropped and told why.
                if (!outcome.isSuccess()) {
                    segmenter.notifyFailure(outcome);
                }
                return;
            }
            case 15:
                // The query ran past its time limit: the listener gets the timeout and no items.
                ((BatchListener) this.second).onResults(new BillingOutcome(-3, "Timeout"), Collections.emptyList());
                return;
            case 17: {
                TaskCallbackDispatcher dispatcher = (TaskCallbackDispatcher) this.first;
                PendingTask task = (PendingTask) this.second;
                try {
                    PendingTask next = (PendingTask) dispatcher.handler.then(task);
                    if (next == null) {
                        dispatcher.onFailure(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    next.onSuccessTask(TaskExecutors.DIRECT, dispatcher);
                    next.continueWith(TaskExecutors.DIRECT, dispatcher);
                    next.addOnFailureListener(TaskExecutors.DIRECT, dispatcher);
                } catch (TaskFailureException e) {
                    dispatcher.completionSource.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                } catch (Exception e) {
                    dispatcher.completionSource.setException(e);
                }
                return;
            }
            case 18: {
                ExecutorDispatcher dispatcher = (ExecutorDispatcher) this.first;
                synchronized (dispatcher.lock) {
                    ((CompletionListener) dispatcher.listener).onComplete((PendingTask) this.second);
                }
                return;
            }
            case 21: {
                ExecutorDispatcher dispatcher = (ExecutorDispatcher) this.first;
                synchronized (dispatcher.lock) {
                    ((CompletionListener2) dispatcher.listener).onFailure(((PendingTask) this.second).getException());
                }
                return;
            }
            case 27: {
                ExecutorDispatcher dispatcher = (ExecutorDispatcher) this.first;
                CompletionSource source = (CompletionSource) dispatcher.listener;
                try {
                    PendingTask next = ((Bv0) dispatcher.lock).then(((PendingTask) this.second).getResult());
                    if (next == null) {
                        source.setException(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    next.onSuccessTask(TaskExecutors.DIRECT, dispatcher);
                    next.continueWith(TaskExecutors.DIRECT, dispatcher);
                    next.addOnFailureListener(TaskExecutors.DIRECT, dispatcher);
                } catch (TaskFailureException e) {
                    source.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                } catch (CancellationException e) {
                    source.setCanceled();
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown opcode " + this.opcode);
        }
    }

    /**
     * Takes the queue's tasks until it is empty. The first pass moves the state to running (4),
     * unless a worker already runs, and counts the run; an empty queue sets the state back to idle
     * (1). A task's RuntimeException is logged and the next task runs; an interrupt seen between
     * tasks is restored on the way out.
     */
    private static void workOnQueue(SequentialExecutor executor) {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.queue) {
                    if (!running) {
                        if (executor.runState == 4) {
                            return;
                        }
                        executor.queueSize++;
                        executor.runState = 4;
                        running = true;
                    }
                    task = (Runnable) executor.queue.poll();
                    if (task == null) {
                        executor.runState = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        if (this.opcode == WORKER) {
            SequentialExecutor executor = (SequentialExecutor) this.first;
            synchronized (executor.queue) {
                Runnable next = (Runnable) executor.queue.peek();
                return next != null ? "SequentialExecutorWorker{next=" + next + "}" : "SequentialExecutorWorker{state=" + executor.runState + "}";
            }
        }
        return super.toString();
    }
}
