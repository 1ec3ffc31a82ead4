/*
 * ContentObserver whose reaction depends on kind: kind 0 raises the invalidated flag of a
 * GservicesValueCache target, and any other kind treats the target as a ProviderSource, clearing its pending
 * value and running its callback under its lock.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentChangeObserver extends ContentObserver {
   public final int kind;
   public final Object target;

   public ContentChangeObserver(int kind, Object target) {
      // With no Handler, onChange runs directly on the thread that delivers the notification.
      super((Handler) null);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChange(boolean selfChange) {
      switch (this.kind) {
         case 0:
            ((AtomicBoolean) ((GservicesValueCache) this.target).invalidated).set(true);
            return;
         default: {
            ProviderSource pendingTask = (ProviderSource) this.target;
            // pending is cleared before the callback runs, both under the lock, so the callback
            // always sees it null.
            synchronized (pendingTask.lock) {
               pendingTask.pending = null;
               pendingTask.callback.run();
            }
            synchronized (pendingTask) {
               Iterator iterator = pendingTask.listeners.iterator();
               // any registered listener fails here
               if (iterator.hasNext()) {
                  if (iterator.next() == null) {
                     throw new NullPointerException();
                  }
                  throw new ClassCastException();
               }
            }
            return;
         }
      }
   }
}
