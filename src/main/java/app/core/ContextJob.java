/*
 * Runs SpotlightFragment.job for a fixed owner and context as a suspendable step. apply creates a
 * fresh copy that carries the scope in result and starts it. invokeSuspend first rethrows any
 * failure in the resumed state, then calls job, and turns any thrown error into an empty list.
 */
package app.core;

import android.content.Context;

import app.core.Unit;
import app.core.op;

public final class ContextJob extends IndexedRecord implements PairMapper {
   public Object result;
   public final SpotlightFragment owner;
   public final Context context;

   public ContextJob(SpotlightFragment owner, Context context, op completion) {
      super(2, completion);
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final Object apply(Object scope, Object completion) {
      return ((ContextJob)this.create((CoroutineScope2)scope, (op)completion)).invokeSuspend(Unit.instance);
   }

   @Override
   public final op create(Object value, op completion) {
      ContextJob job = new ContextJob(this.owner, this.context, completion);
      job.result = value;
      return job;
   }

   @Override
   public final Object invokeSuspend(Object state) {
      CommonUtils2.throwIfError(state);
      CoroutineScope2 scope = (CoroutineScope2)this.result;
      SpotlightFragment owner = this.owner;
      Context context = this.context;
      Object outcome;
      try {
         outcome = SpotlightFragment.job(owner, context);
      } catch (Throwable e) {
         outcome = new ResultFailure(e);
      }
      // Callers never see a failure: both a thrown exception and a ResultFailure outcome yield
      // EmptyCollections.LIST.
      return outcome instanceof ResultFailure ? EmptyCollections.LIST : outcome;
   }
}
