/*
 * Continuation that stores the value it is resumed with, sets the sign bit of flags, then
 * re-enters the executor's fetchInstallationId, passing itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ChainedOperation extends Continuation2 {
   public int flags;
   public Object input;
   public final LockObject executor;
   public Object result;

   public ChainedOperation(LockObject executor, Continuation completion) {
      super(completion);
      this.executor = executor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      input = result;
      flags |= Integer.MIN_VALUE;
      return executor.fetchInstallationId(null, this);
   }
}
