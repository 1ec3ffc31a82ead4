/*
 * Coroutine body taking a scope and a continuation. apply() builds a fresh instance bound to them
 * and resumes it with the unit result. invokeSuspend() loads the launchable apps from the stored context,
 * turning any thrown error into an empty list instead of propagating it.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

public final class ContextInitCoroutine extends IndexedRecord implements PairMapper {
   public Object scope;
   public final Context context;

   public ContextInitCoroutine(Context context, Continuation continuation) {
      super(2, continuation);
      this.context = context;
   }

   @Override
   public final Object apply(Object first, Object second) {
      // A new instance is created on every call, so repeated invocations never share the scope
      // field.
      return ((ContextInitCoroutine) this.create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.instance);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ContextInitCoroutine coroutine = new ContextInitCoroutine(this.context, continuation);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine is resumed with a failure result, that error is rethrown before any
      // loading starts.
      CommonUtils2.throwIfError(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      Context context = this.context;
      Object apps;
      try {
         apps = AppHelper.getLaunchableApps(context);
      } catch (Throwable e) {
         apps = new FailureResult3(e);
      }
      // Any failure while loading yields an empty list.
      return apps instanceof FailureResult3 ? EmptyListHolder.INSTANCE : apps;
   }
}
