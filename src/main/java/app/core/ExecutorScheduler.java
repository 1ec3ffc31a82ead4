/*
 * Turns an Executor into a coroutine dispatcher that can also run work after a delay. dispatch
 * hands each task to the executor. If the executor rejects it, dispatch cancels the Job stored in
 * the context under Job.Key and runs the task on IoDispatcher instead. The delay methods use
 * the executor's own scheduling only when it is a ScheduledExecutorService. They fall back to
 * the coroutines' DefaultExecutor when it is not, or when scheduling is rejected. close shuts the executor down
 * only if it is an ExecutorService. Equality and hashing follow the identity of the wrapped
 * executor, so two schedulers over the same executor are interchangeable.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorScheduler extends ExecutorDispatcherBase implements DelaySupport {
    public final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
        Executor executor2 = this.executor;
        // With the remove-on-cancel policy, a cancelled delayed task leaves the pool's queue at
        // once instead of staying there until its delay runs out.
        if (executor2 instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor2).setRemoveOnCancelPolicy(true);
        }
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejection is rethrown as a CancellationException with the rejection as its
            // cause, so the job sees why it was cancelled.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            Job job = coroutineContext.get(Job.Key);
            // A context without a job is still served: no job is cancelled, but the task still
            // goes to the IO dispatcher below.
            if (job != null) {
                job.cancel(cancellationException);
            }
            // Fall back to the IO dispatcher
            CoroutineDispatcher coroutineDispatcher = DispatcherHolder.IO;
            // The task is still run on the IO dispatcher even though its job was just cancelled,
            // so the runnable is never dropped.
            IoDispatcher.INSTANCE.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final DisposableHandle scheduleDelayed(long j, DelayedTask block, CoroutineContext coroutineContext) {
        ScheduledFuture scheduledFuture;
        Executor executor2 = this.executor;
        // Only a ScheduledExecutorService can delay work. A plain Executor leaves the future null,
        // and the call goes to the fallback below.
        ScheduledExecutorService scheduledExecutorService2 = executor2 instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor2 : null;
        if (scheduledExecutorService2 == null) {
            scheduledFuture = null;
        } else {
            try {
                // The delay j is read as milliseconds.
                scheduledFuture = scheduledExecutorService2.schedule(block, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Job job = coroutineContext.get(Job.Key);
                if (job == null) {
                    scheduledFuture = null;
                } else {
                    job.cancel(cancellationException);
                    scheduledFuture = null;
                }
            }
        }
        if (scheduledFuture != null) {
            return new FutureHandle(scheduledFuture);
        }
        // A null future means either the executor cannot schedule or it rejected the task. In both
        // cases the coroutines' DefaultExecutor takes the delay. For example, with a plain thread-per-task
        // Executor every delayed call ends up here.
        kotlinx.coroutines.DisposableHandle fallback = DefaultExecutor.INSTANCE.invokeOnTimeout(j, block, coroutineContext);
        return fallback::dispose;
    }

    @Override
    public final void scheduleCallback(long j, CancellableContinuation Continuation) {
        ScheduledFuture scheduledFuture;
        Executor executor2 = this.executor;
        ScheduledExecutorService scheduledExecutorService2 = executor2 instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor2 : null;
        if (scheduledExecutorService2 == null) {
            scheduledFuture = null;
        } else {
            // The continuation is wrapped in a BillingRetry that also holds this scheduler, and
            // that wrapper is what gets scheduled. The context is read first so the rejection path
            // can find the job.
            BillingRetry billingRetry = new BillingRetry(8, this, Continuation);
            CoroutineContext context = Continuation.getContext();
            try {
                scheduledFuture = scheduledExecutorService2.schedule(billingRetry, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Job job = context.get(Job.Key);
                if (job == null) {
                    scheduledFuture = null;
                } else {
                    job.cancel(cancellationException);
                    scheduledFuture = null;
                }
            }
        }
        if (scheduledFuture != null) {
            // A CancelWrapper holding the future is registered through invokeOnCancel, tying the
            // scheduled task to the continuation's cancellation.
            Continuation.invokeOnCancellation(new CancelWrapper(0, scheduledFuture));
        } else {
            // As in scheduleDelayed, a missing or rejected schedule hands the continuation to
            // DefaultExecutor with the same delay.
            DefaultExecutor.INSTANCE.scheduleResumeAfterDelay(j, Continuation);
        }
    }

    @Override
    public final void close() {
        Executor executor2 = this.executor;
        ExecutorService executorService = executor2 instanceof ExecutorService ? (ExecutorService) executor2 : null;
        if (executorService != null) {
            // shutdown lets tasks already submitted finish but refuses new ones, so later dispatch
            // calls take the rejection path.
            executorService.shutdown();
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final boolean equals(Object object) {
        // Equality uses reference identity of the executor, which matches hashCode's use of
        // identityHashCode.
        return (object instanceof ExecutorScheduler) && ((ExecutorScheduler) object).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }
}
