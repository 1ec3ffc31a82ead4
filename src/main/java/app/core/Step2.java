/*
 * The launcher's work manager, one per process: the application context, its settings, the work
 * database (WorkManager's own schema, opened on the background executor), the background and
 * callback executors, the registry of named work and the sinks told of a cancel.
 * enqueue keeps each unique periodic request under its name; policy 2 replaces a kept one, any
 * other policy keeps the first; WorkManager then runs it each interval. cancelUniqueWork cancels
 * named work there.
 */
package app.core;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Step2 {
    private static Step2 instance;

    public final Context context;
    public final WorkConfiguration config = new WorkConfiguration();
    public final WorkDatabase database;
    public WorkSpec2 workSpec;
    public final ListenerRegistry registry = new ListenerRegistry();
    public final List sinks = new ArrayList();
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public final Executor callbackExecutor = Executors.newSingleThreadExecutor();
    public final HashMap<String, WorkRequestSpec> uniqueWork = new HashMap<>();
    public final HashMap<String, WorkChain> uniqueChains = new HashMap<>();

    public Step2(Context context) {
        this.context = context;
        this.database = WorkDatabase.create(context, this.backgroundExecutor, this.config.clock, false);
    }

    public static synchronized Step2 getInstance(Context context) {
        if (instance == null) {
            instance = new Step2(context.getApplicationContext());
        }
        return instance;
    }

    public final void enqueue(String uniqueName, int policy, WorkRequestSpec request) {
        synchronized (this.uniqueWork) {
            if (policy == 2 || !this.uniqueWork.containsKey(uniqueName)) {
                this.uniqueWork.put(uniqueName, request);
            }
        }
        WorkSpec2 spec = request.state;
        PeriodicWorkRequest.Builder periodic = new PeriodicWorkRequest.Builder(workerClass(spec),
                spec.intervalDuration, TimeUnit.MILLISECONDS, spec.flexDuration, TimeUnit.MILLISECONDS);
        if (spec.input != null) {
            periodic.setInputData(spec.input);
        }
        WorkManager.getInstance(this.context).enqueueUniquePeriodicWork(uniqueName,
                policy == 2 ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, periodic.build());
    }

    /** Cancels the unique work of that name, periodic or a chain: it is no longer kept, and WorkManager cancels it. */
    public final void cancelUniqueWork(String uniqueName) {
        synchronized (this.uniqueWork) {
            this.uniqueWork.remove(uniqueName);
        }
        synchronized (this.uniqueChains) {
            this.uniqueChains.remove(uniqueName);
        }
        WorkManager.getInstance(this.context).cancelUniqueWork(uniqueName);
    }

    /** The worker class a spec names. */
    static Class<? extends ListenableWorker> workerClass(WorkSpec2 spec) {
        try {
            return Class.forName(spec.workerClassName).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
