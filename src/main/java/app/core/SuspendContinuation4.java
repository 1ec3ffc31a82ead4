/*
 * Continuation for BufferedEmitter.emit: on resume it stores the result, sets the top bit of
 * flags, and calls emit again with a null value and itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation4 extends Continuation2 {
  public Object value;
  
  public int flags;
  
  public final BufferedEmitter owner;
  
  public SuspendContinuation4(BufferedEmitter paramBufferedEmitter, Continuation paramContinuation) {
    super(paramContinuation);
    this.owner = paramBufferedEmitter;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.value = paramObject;
    this.flags |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
