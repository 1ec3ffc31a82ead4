/*
 * Static helpers for the notification listener: checking whether this package has access,
 * cancelling a notification, and running tasks on the main thread. A cancel first runs a
 * main-thread task built from the notification key, then asks the listener service, if one is
 * still referenced, to cancel it. The listener set, pending list and initialized flag are shared
 * static state, and pending starts empty.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tss.t.tslauncher.notifications.TsNotificationListener;

public abstract class NotificationUtils {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
   public static volatile List pending;
   public static volatile boolean initialized;

   static {
      pending = (List)EmptyListHolder.INSTANCE;
   }

   // Any failure while reading the enabled listeners counts as access not granted.
   public static boolean isNotificationAccessEnabled(Context context) {
      Object result;
      try {
         Set enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context);
         String packageName = context.getPackageName();
         // The enabled set is cast to HashSet inside the try, so a lookup error or a failed cast
         // both end as false.
         result = ((HashSet)enabledPackages).contains(packageName);
      } catch (Throwable error) {
         result = new FailureResult3(error);
      }

      Boolean fallback = Boolean.FALSE;
      return (Boolean)(result instanceof FailureResult3 ? fallback : result);
   }

   public static void cancelNotification(NotificationInfo notification) {
      String key = notification.key;
      runOnMainThread((Task3)(new KeyedListFilter(key, 0)));
      Reference reference = TsNotificationListener.sInstance;
      TsNotificationListener listener;
      // A missing reference and a cleared one both mean there is no service to call; exceptions
      // from the service are ignored.
      if(reference != null) {
         listener = (TsNotificationListener)reference.get();
      } else {
         listener = null;
      }

      if(listener != null) {
         try {
            listener.cancelNotification(key);
         } catch (Throwable ignored) {
         }

      }
   }

   public static void runOnMainThread(Task3 task) {
      DispatchTask3 dispatch = new DispatchTask3(2, task);
      // Runs inline when already on the main looper and posts otherwise, so the task always
      // executes on the main thread.
      if(AppHelpers2.equalsNullSafe(Looper.myLooper(), Looper.getMainLooper())) {
         dispatch.run();
      } else {
         mainHandler.post((Runnable)dispatch);
      }

   }
}
