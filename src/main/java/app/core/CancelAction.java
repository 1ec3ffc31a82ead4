/*
 * Run when the awaiting coroutine is cancelled: cancels the query's signal and the job that runs
 * the query.
 */
package app.core;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;

public final class CancelAction implements Mapper {
    public final int kind;
    public final CancellationSignal signal;
    public final Job job;

    public CancelAction(int kind, CancellationSignal signal, Job job) {
        this.kind = kind;
        this.signal = signal;
        this.job = job;
    }

    @Override
    public Object invoke(Object cause) {
        if (this.signal != null) {
            this.signal.cancel();
        }
        this.job.cancel(null);
        return kotlin.Unit.INSTANCE;
    }
}
