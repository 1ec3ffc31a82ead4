/*
 * The suspended caller of a platform request: kotlinx's cancellable continuation over the
 * intercepted continuation. prepare makes it cancellable with the caller's job, and getResult
 * gives the value at once or the suspension marker.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class SuspendedCall extends CancellableContinuationImpl {
    public SuspendedCall(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    public void prepare() {
        initCancellability();
    }
}
