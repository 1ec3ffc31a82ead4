/*
 * Runs SpotlightFragment.loadLauncherApps for a fixed owner and context as a suspendable step.
 * apply creates a fresh copy that carries the scope in result and starts it. invokeSuspend first
 * rethrows any failure in the resumed state, then calls loadLauncherApps, and turns any thrown
 * error into an empty list.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import app.core.Unit;
import kotlin.coroutines.Continuation;

public final class ContextJob extends IndexedRecord implements PairMapper {
   public Object result;
   public final SpotlightFragment owner;
   public final Context context;

   public ContextJob(SpotlightFragment owner, Context context, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final Object apply(Object scope, Object completion) {
      return ((ContextJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.instance);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ContextJob job = new ContextJob(this.owner, this.context, completion);
      job.result = value;
      return job;
   }

   @Override
   public final Object invokeSuspend(Object state) {
      CommonUtils2.throwIfError(state);
      CoroutineScope scope = (CoroutineScope)this.result;
      SpotlightFragment owner = this.owner;
      Context context = this.context;
      Object outcome;
      try {
         outcome = SpotlightFragment.loadLauncherApps(owner, context);
      } catch (Throwable e) {
         outcome = new FailureResult3(e);
      }
      // Callers never see a failure: both a thrown exception and a ResultFailure outcome yield
      // EmptyListHolder.INSTANCE.
      return outcome instanceof FailureResult3 ? EmptyListHolder.INSTANCE : outcome;
   }
}
