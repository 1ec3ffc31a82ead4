/*
 * The owner that delayed dispatches and value resets run against: DispatchTask calls dispatch with
 * the two targets, the timeout and the cancelable flag it captured; ResetRunnable either makes the
 * pending value the current one (mode 0) or drops the pending value. Nothing here makes an owner
 * yet, so what a dispatch does is left to the subclass that does.
 */
package app.core;

public abstract class OwnerState {
    public Object pendingValue;
    public Object currentValue;

    public abstract void dispatch(DispatchTarget firstTarget, DispatchTarget secondTarget, long timeout, boolean cancelable, Object extra);
}
