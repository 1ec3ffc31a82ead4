/*
 * Holds the state for a suspended AppUtils7.awaitBooleanResult call: invokeSuspend stores the
 * result, sets the sign bit of label, and calls that function again with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResumeState extends Continuation2 {

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AppUtils7.awaitBooleanResult(null, this);
    }

    public ResumeState(SuspendContinuation completion) {
        super(completion);
    }
}
