/*
 * Coroutine body that runs a lifecycle block while holding lock, so two runs of the same block
 * never overlap: when the lock is taken, the run is skipped. The lock is released when the block
 * ends, normally or with an error.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LockedRunJob extends SuspendLambda implements PairMapper {
    public final Logger3 lock;
    public final DispatchCoroutine block;
    public Object scope;
    public int label;

    public LockedRunJob(Logger3 lock, DispatchCoroutine block, Continuation completion) {
        super(2, completion);
        this.lock = lock;
        this.block = block;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        LockedRunJob job = (LockedRunJob) create(scope, (Continuation) completion);
        return job.invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LockedRunJob job = new LockedRunJob(lock, block, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                CommonUtils2.throwIfError(result);
                if (!lock.tryLock(this)) {
                    return Unit.instance;
                }
                label = 1;
                Object value;
                try {
                    value = block.invoke(scope, this);
                } catch (Throwable t) {
                    lock.complete(this);
                    throw t;
                }
                if (value == suspended) {
                    return suspended;
                }
                lock.complete(this);
                return Unit.instance;
            case 1:
                lock.complete(this);
                CommonUtils2.throwIfError(result);
                return Unit.instance;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
