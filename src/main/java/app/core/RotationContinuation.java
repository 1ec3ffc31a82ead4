/*
 * Continuation for the worker's doWork. On resume it stores the result, sets the top bit of label
 * by OR-ing in Integer.MIN_VALUE, and calls doWork again passing itself.
 */
package app.core;

import tss.t.tslauncher.ui.wallpapers.WallpaperRotationWorker;

public final class RotationContinuation extends Continuation2 {
   public int label;
   public Object result;
   public final WallpaperRotationWorker worker;

   public RotationContinuation(WallpaperRotationWorker worker, Continuation2 $completion) {
      super($completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
