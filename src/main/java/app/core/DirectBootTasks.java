/*
 * Defers start-up tasks until the user is unlocked, using a static queue and an
 * ACTION_USER_UNLOCKED receiver, both guarded by the pendingActions lock. A task either runs at
 * once or is queued; draining unregisters the receiver, runs the queue on the main thread and logs
 * each failure without stopping the rest.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Runs start-up work once the user has unlocked the device. */
public abstract class DirectBootTasks {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ArrayList pendingActions = new ArrayList<>();

    public static ConnectivityReceiver receiver;

    /** Run a task now, or queue it until the user has unlocked the device. */
    public static void runWhenUnlocked(ContextWrapper ctx, Task3 task) {

        // runOrDefer returns true once unlocked, also scheduling anything queued earlier, so the
        // task then runs immediately on the calling thread.
        if (runOrDefer(ctx)) {

            task.invoke();

            return;
        }

        Context appCtx = ctx.getApplicationContext();

        if (appCtx == null) {

            appCtx = ctx;
        }

        synchronized (pendingActions) {

            pendingActions.add(task);

            // Only the first queued task registers a receiver; later tasks just join the list.
            if (receiver == null) {

                var newReceiver = receiver = new ConnectivityReceiver(3, appCtx);

                ByteOutputBase.registerReceiver(appCtx, newReceiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED), 4);
            }
        }

        // Re-checking after registration covers an unlock that happened after the first check but
        // before the receiver existed, so such an unlock still leads to a task posted on the main
        // thread.
        if (AssistantUtils.isUserUnlocked2(appCtx)) {

            mainHandler.post(new MaintenanceTask(appCtx, 8));
        }
    }

    /** Run any queued start-up actions for this (now unlocked) user. */
    public static void runPendingActions(Context ctx) {

        List pending;

        synchronized (pendingActions) {

            var rec = receiver;

            if (rec != null) {

                try {

                    ctx.unregisterReceiver(rec);

                } catch (Throwable e) {

                    // ignored
                }
            }

            receiver = null;

            // Copying and clearing under the lock, then running the copy outside it, lets tasks
            // call back into this class without the lock held.
            pending = ListUtils.toList(pendingActions);

            pendingActions.clear();
        }

        if (!pending.isEmpty()) {

            pending.size();
        }

        for (Task3 task : (List<Task3>) pending) {

            Object r;

            try {

                r = task.invoke();

            } catch (Throwable e) {

                // A thrown exception becomes a failure result, so one failing task is logged and
                // the remaining tasks still run.
                r = new FailureResult3(e);
            }

            var err = ResultBox.exceptionOrNull(r);

            if (err != null) {

                Log.e("DirectBoot", "deferred start-up failed", err);
            }
        }
    }

    /** Returns whether the user is unlocked; if so, flushes queued actions on the main thread. */
    public static boolean runOrDefer(ContextWrapper ctx) {

        if (!AssistantUtils.isUserUnlocked2(ctx)) {

            return false;
        }

        synchronized (pendingActions) {

            if (pendingActions.isEmpty() && receiver == null) {

                return true;
            }
        }

        Context context = ctx;

        var appCtx = ctx.getApplicationContext();

        if (appCtx != null) {

            context = appCtx;
        }

        // On the main thread the queue is drained synchronously; from any other thread a task is
        // posted to mainHandler instead.
        if (AppHelpers2.equalsNullSafe(Looper.myLooper(), Looper.getMainLooper())) {

            runPendingActions(context);

        } else {

            mainHandler.post(new MaintenanceTask(context, 7));
        }

        return true;
    }
}
