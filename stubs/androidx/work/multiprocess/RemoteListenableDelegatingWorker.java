/*
 * Stand-in for WorkManager's RemoteListenableDelegatingWorker (work-multiprocess is not served by
 * Maven Central). WorkSpecs that name a remote worker are rewritten to this class, with the real
 * worker's class name kept in the input under ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME. There is no
 * second process here: the named worker is made by the work's own WorkerFactory and runs in this
 * process; a name that no worker answers to fails the work.
 */
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class RemoteListenableDelegatingWorker extends ListenableWorker {
    public static final String ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME =
            "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME";

    private final WorkerParameters parameters;

    public RemoteListenableDelegatingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.parameters = parameters;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        String name = getInputData().getString(ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME);
        ListenableWorker delegate = name == null ? null
                : parameters.getWorkerFactory().createWorkerWithDefaultFallback(getApplicationContext(), name, parameters);
        if (delegate == null) {
            SettableFuture<Result> failed = SettableFuture.create();
            failed.set(Result.failure());
            return failed;
        }
        return delegate.startWork();
    }
}
