/*
 * Hands the platform's answer to a suspended call: a result resumes it with the value, an error
 * resumes it with the failure. Only the first answer counts.
 */
package app.core;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class OutcomeAdapter implements OutcomeReceiver {
    public final Continuation continuation;
    public final AtomicBoolean answered = new AtomicBoolean(false);

    public OutcomeAdapter(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        if (answered.compareAndSet(false, true)) {
            continuation.resumeWith(result);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (answered.compareAndSet(false, true)) {
            continuation.resumeWith(ResultKt.createFailure(error));
        }
    }
}
