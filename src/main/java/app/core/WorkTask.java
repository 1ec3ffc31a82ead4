/*
 * Groups five unrelated jobs, chosen by kind. Each reads its two untyped arguments through casts
 * that throw ClassCastException if the caller passes the wrong types.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.UUID;

public final class WorkTask extends AbstractLambda implements Task3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public WorkTask(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                StateTracker mutex = ((AbstractFilter2) first).source;
                ResultSink sink = (ResultSink) second;
                synchronized (mutex.lock) {
                    // Notifies only when this sink was actually waiting and was the last waiter.
                    // Removing and checking under one lock keeps another waiter from slipping in
                    // between.
                    if (mutex.listeners.remove(sink) && mutex.listeners.isEmpty()) {
                        mutex.stop();
                    }
                }
                return Unit.instance;

            case 1:
                Step2 step = (Step2) first;
                // Hands the UUID task to database.execute first, then updates progress for the
                // step's work spec.
                step.database.runInTransaction(new DeferredTask5(8, step, (UUID) second));
                ProgressUpdater.updateProgress(step.context, step.database, step.workSpec);
                return Unit.instance;

            case 2:
                Logger4 logger = Logger4.getInstance();
                int flags = RenderFactory.mode;

                ConnectivityManager cm = ((NetworkHolder) first).connectivityManager;
                ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) second;

                cm.unregisterNetworkCallback(callback);
                return Unit.instance;

            case 3:
                Context context = (Context) first;
                String fileName = ((SingletonHolder) second).name.concat(".preferences_pb");
                // A holder named settings yields filesDir/datastore/settings.preferences_pb under
                // the application context.
                return new File(
                        context.getApplicationContext().getFilesDir(),
                        "datastore/".concat(fileName)
                );

            default:
                WorkDatabaseTask task = (WorkDatabaseTask) first;
                // Returns whatever the task produces, not Unit.instance.
                return task.execute((WorkDatabase) second);
        }
    }
}
