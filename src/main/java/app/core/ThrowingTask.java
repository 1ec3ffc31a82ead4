/*
 * Coroutine-backed task that creates its coroutine from a block in the constructor. execute starts
 * it by resuming its intercepted continuation with Unit. If starting throws, the task resumes
 * itself with the failure and then rethrows the throwable without declaring it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ThrowingTask extends AsyncTask2 {

   public final Continuation future;

   public ThrowingTask(CoroutineContext context, PairMapper block) {
      super(context, false);
      // The task serves as both the receiver and the completion continuation of the created
      // coroutine.
      this.future = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void execute() {
      try {
         Continuation continuation = this.future;
         try {
            Continuation intercepted = DelayUtil.intercepted(continuation);
            AppHelpers2.resumeCoroutine(Unit.instance, intercepted);
            return;
         } catch (Throwable e) {
            Throwable cause = e;
            // A CoroutineDispatcherException is unwrapped to its cause, so the underlying error is
            // the one reported and rethrown.
            if (cause instanceof CoroutineDispatcherException) {
               cause = ((CoroutineDispatcherException)cause).cause;
            }

            // The task completes with the failure before the rethrow, so it records the error even
            // though the caller also receives it.
            this.resumeWith(new FailureResult3(cause));
            throw cause;
         }
      } catch (Throwable thrown) {
         // The generic cast in rethrow lets checked throwables pass through execute undeclared.
         throw rethrow(thrown);
      }
   }

}
