/*
 * Keeps at most one pending ten-minute task per id, posted on the scheduler's Handler. startTimer
 * cancels any existing entry for the id, creates a CacheRemovalTask for it, and records both the
 * task and the callback. cancelTimer drops both map entries for the id. All map changes happen
 * under lock; startTimer holds the lock while calling cancelTimer, which is fine because Java
 * monitors are reentrant.
 */
package app.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer {
   /**
    * Maps each id to its pending task; an entry here marks that id's timer as active.
    */
   public final HashMap timerTasks = new HashMap<>();
   /**
    * Holds the callback stored with each task; it is always added and removed together with that
    * task.
    */
   public final HashMap timerCallbacks = new HashMap<>();
   public final Object lock = new Object();
   public final Callbacks2 scheduler;

   public WorkTimer(Callbacks2 scheduler) {
      this.scheduler = scheduler;
   }

   public final void cancelTimer(ListenerPayload id) {
      synchronized(this.lock) {
         // The callback is removed only when a task was registered, so cancelling an unknown id
         // changes nothing.
         if (this.timerTasks.remove(id) != null) {
            Logger4.getInstance();
            Objects.toString(id);
            this.timerCallbacks.remove(id);
         }
      }
   }

   public final void startTimer(ListenerPayload id, TimeoutCallback callback) {
      synchronized(this.lock) {
         Logger4.getInstance();
         Objects.toString(id);
         this.cancelTimer(id);
         CacheRemovalTask task = new CacheRemovalTask(this, id);
         this.timerTasks.put(id, task);
         this.timerCallbacks.put(id, callback);
         // Fires after ten minutes unless cancelled first.
         ((Handler)this.scheduler.handler).postDelayed(task, 600000L);
      }
   }

   static {
      Logger4.truncateTag("WorkTimer");
   }
}
