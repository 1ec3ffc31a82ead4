/*
 * A continuation that lets owner.collect resume after a suspension, holding the resumed value and
 * the resume label between calls.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation3 extends Continuation2 {
  public CoroutineFlowAdapter delegate;
  public final CoroutineFlowAdapter owner;
  public Collector otherState;
  public ContextHolder callerContext;
  public Object lastResult;
  public int labelBits;

  public SuspendContinuation3(CoroutineFlowAdapter coroutineFlowAdapter, Continuation continuation) {
    super(continuation);
    this.owner = coroutineFlowAdapter;
  }

  /**
   * Stores the resumed value, sets the sign bit of labelBits to mark the call as a resumption, and
   * re-enters owner.collect with a null collector and this continuation.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    this.lastResult = obj;
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
