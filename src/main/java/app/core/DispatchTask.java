/*
 * Captures the arguments of one dispatch call so it can run later as a Runnable; run forwards both
 * targets, the timeout and the cancelable flag to the owner's dispatch, with null as the final
 * argument.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final DispatchTarget firstTarget;
    public final DispatchTarget secondTarget;
    public final long timeout;
    public final boolean cancelable;
    public final OwnerState owner;

    public DispatchTask(OwnerState owner, DispatchTarget firstTarget, DispatchTarget secondTarget, long timeout, boolean cancelable) {
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.timeout = timeout;
        this.cancelable = cancelable;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean cancelable = this.cancelable;
        this.owner.dispatch(this.firstTarget, this.secondTarget, this.timeout, cancelable, null);
    }
}
