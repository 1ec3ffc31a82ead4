/*
 * A resumable task that records WAV data from its SpeechController and returns it, or null if
 * recording throws. create builds a fresh task with the same source, bound to a new completion,
 * and stores the given scope. apply runs create and then invokeSuspend, so a single call performs the
 * recording.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class StorageTask extends IndexedRecord implements PairMapper {
   public Object scope;
   public final SpeechController source;

   public StorageTask(final SpeechController source, Continuation completion) {
      super(2, completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils2.throwIfError(result);
      CoroutineScope asyncScope = (CoroutineScope) this.scope;
      Object recorded;
      try {
         recorded = SpeechController.recordWav(this.source);
      } catch (Throwable t) {
         recorded = new FailureResult3(t);
      }
      // A failed recording yields null instead of propagating.
      return recorded instanceof FailureResult3 ? null : recorded;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      StorageTask task = new StorageTask(this.source, completion);
      task.scope = value;
      return task;
   }

   @Override
   public final Object apply(Object p1, Object p2) {
      return ((StorageTask) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.instance);
   }
}
