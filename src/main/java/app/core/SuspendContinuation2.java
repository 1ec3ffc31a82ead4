/*
 * Holds the locals and resume point of one suspended SuspendingOperation call; each resumption
 * stores the incoming result and hands this same object back to the operation's execute.
 */
package app.core;

public final class SuspendContinuation2 extends Continuation2 {
   public Object result;
   public int label;
   public StateHolder helper;
   public Object savedState;
   public final SuspendingOperation invoker;

   public SuspendContinuation2(SuspendingOperation operation, Continuation2 completion) {
      super(completion);
      this.invoker = operation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks this call as a resumption of the suspended operation
      this.label |= Integer.MIN_VALUE;
      return this.invoker.execute(this);
   }
}
