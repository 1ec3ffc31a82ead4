/*
 * Coroutine body that starts device authentication for a stored context and returns the outcome
 * wrapped in a ResultBox. apply builds a fresh instance through create and runs invokeSuspend at
 * once. invokeSuspend first passes its input to throwIfError, then requires a non-null context.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class ContextInitCoroutine2 extends IndexedRecord implements PairMapper {
  public final Context context;
  
  public ContextInitCoroutine2(Context paramContext, Continuation paramContinuation) {
    super(2, paramContinuation);
    this.context = paramContext;
  }
  
  @Override
  public final Continuation create(Object paramObject, Continuation paramContinuation) {
    // The first argument is ignored; only the context and the new continuation carry over.
    return new ContextInitCoroutine2(this.context, paramContinuation);
  }
  
  @Override
  public final Object apply(Object paramObject1, Object paramObject2) {
    return ((ContextInitCoroutine2)create((CoroutineScope)paramObject1, (Continuation)paramObject2)).invokeSuspend(Unit.instance);
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject) {
    CommonUtils2.throwIfError(paramObject);
    Context context = this.context;
    AppHelpers2.requireNonNull(context);
    return new ResultBox(AppHelpers2.startDeviceSignIn(context));
  }
}
