/*
 * Service that counts started commands and pulls queued intents from a shared PendingIntents
 * queue. Each pulled intent runs on a single background thread, and the service stops itself once
 * every started command has finished. Binding returns one lazily created binder.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class MessagingService extends Service {
   public int lastStartId;
   public ServiceBinder binder;
   public final ExecutorService executor;
   public final Object lock;
   /**
    * Incremented in onStartCommand and decremented in stopIfDone, always under lock.
    */
   public int pendingCount;

   public MessagingService() {
      NamedThreadFactory threadFactory = new NamedThreadFactory("Firebase-Messaging-Intent-Handle");
      // A single worker thread over an unbounded queue; allowCoreThreadTimeOut lets that thread
      // end after 60 seconds idle.
      ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      pool.allowCoreThreadTimeOut(true);
      // Wrapping hides the pool's configuration methods from other code.
      this.executor = Executors.unconfigurableExecutorService(pool);
      this.lock = new Object();
      this.pendingCount = 0;
   }

   public abstract void handleIntent(Intent intent);

   // Stops the service once every started command has finished.
   public final void stopIfDone(Intent intent) {
      if(intent != null) {
         WakeLockHelper.release(intent);
      }

      synchronized(this.lock) {
         if(--this.pendingCount == 0) {
            // stopSelfResult stops only if no newer start has arrived. For example, after starts 1
            // and 2 both finish, the count reaches 0 and stopSelfResult(2) stops the service.
            this.stopSelfResult(this.lastStartId);
         }
      }
   }

   @Override
   public final synchronized IBinder onBind(Intent intent) {
      // Created on first bind only; the method is synchronized, so concurrent binds share one
      // binder.
      if(this.binder == null) {
         this.binder = new ServiceBinder(new IntentHandler(this));
      }

      return this.binder;
   }

   @Override
   public final void onDestroy() {
      this.executor.shutdown();
      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      synchronized(this.lock) {
         this.lastStartId = startId;
         this.pendingCount++;
      }

      // The intent taken from the shared queue is dispatched; the start intent is only used to
      // finish the command.
      Intent queued = (Intent)((ArrayDeque)PendingIntents.getInstance().queue).poll();
      if(queued == null) {
         // With nothing queued, the command finishes at once.
         this.stopIfDone(intent);
         // START_NOT_STICKY
         return 2;
      }

      TaskSource2 source = new TaskSource2();
      this.executor.execute(new DispatchRunnable(this, queued, source, 8));
      PendingTask task = source.task;
      // An already completed task finishes the command synchronously instead of waiting on a
      // listener.
      if(task.isComplete()) {
         this.stopIfDone(intent);
         return 2;
      }

      // Otherwise stopIfDone runs when the task completes, through CompletionCallback.
      task.addOnCompleteListener(new TaskListener2(2), new CompletionCallback(7, this, intent));
      // START_REDELIVER_INTENT
      return 3;
   }
}
