/*
 * Runs submitted tasks through a delegate Executor by queuing them and handing one shared worker
 * to the delegate, with runState tracking whether that worker must be submitted. execute appends
 * under the queue lock and submits the worker only when runState is neither 3 nor 4.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
   public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
   public final Executor delegate;
   public final BillingRetry worker;
   public long queueSize;
   public int runState;
   public final ArrayDeque queue;

   public SequentialExecutor(Executor delegate) {
      super();
      this.queue = new ArrayDeque<>();
      this.runState = 1;
      this.queueSize = 0L;
      this.worker = new BillingRetry(this);
      CommonUtils2.checkNotNull(delegate);
      this.delegate = delegate;
   }

   // Lets a checked Throwable pass through without being declared.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public final void execute(Runnable task) {
      try {
         CommonUtils2.checkNotNull(task);
         long runCount;
         ThreadWrapper wrapped;
         synchronized (this.queue) {
            int state = this.runState;
            // In states 3 and 4 the task is queued unwrapped, and nothing is submitted.
            if (state == 4 || state == 3) {
               this.queue.add(task);
               return;
            }
            // queueSize is snapshotted, so that after submission the state moves to 3 only if
            // queueSize has not changed in the meantime.
            runCount = this.queueSize;
            wrapped = new ThreadWrapper(task, 2);
            this.queue.add(wrapped);
            this.runState = 2;
         }
         submit: {
            Throwable failure;
            try {
               this.delegate.execute(this.worker);
               break submit;
            } catch (RuntimeException e) {
               failure = e;
            } catch (Error e) {
               failure = e;
            }
            synchronized (this.queue) {
               int state = this.runState;
               // On failure, the wrapped task is taken back out of the queue, but only while the
               // state is still 1 or 2.
               int removed = state != 1 && state != 2 || !this.queue.removeLastOccurrence(wrapped) ? 0 : 1;
               // A RejectedExecutionException is swallowed only when the task could not be
               // removed; any other failure, or a rejection whose task was removed, is rethrown to
               // the caller.
               if (!(failure instanceof RejectedExecutionException) || removed != 0) {
                  throw failure;
               }
               return;
            }
         }
         // The state is read without the lock here and checked again inside it.
         if (this.runState == 2) {
            synchronized (this.queue) {
               if (this.queueSize == runCount && this.runState == 2) {
                  this.runState = 3;
               }
            }
            return;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }
}
