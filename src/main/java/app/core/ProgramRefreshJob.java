/*
 * Coroutine step of the TV provider receiver: runs the program removal task, then finishes the
 * broadcast's PendingResult, also when the task throws, so the broadcast is always released.
 */
package app.core;

import android.content.BroadcastReceiver;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ProgramRefreshJob extends IndexedRecord implements PairMapper {
    public final Task3 task;
    public final BroadcastReceiver.PendingResult result;

    public ProgramRefreshJob(Task3 task, BroadcastReceiver.PendingResult result, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.result = result;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((ProgramRefreshJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgramRefreshJob(this.task, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        try {
            this.task.invoke();
        } finally {
            this.result.finish();
        }
        return Unit.instance;
    }
}
