/*
 * Continuation for HomeFragment.loadTvChannelsRow: on resume it stores the value, sets the sign
 * bit of label, then calls the loader again with itself and returns the loader's result.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends Continuation2
{
    public Object result;
    public int label;
    public final HomeFragment owner;
    public HomeFragment fragment;
    
    public SuspendContinuation(final HomeFragment owner, final Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTvChannelsRow(this);
    }
}
