/*
 * Ties a pending action to a lifecycle: once the lifecycle is created the action runs, and once
 * it is destroyed the action is dropped from the pending set without running.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class ActionObserver implements ItemCallback2 {
    public final DeferredAction action;

    public ActionObserver(DeferredAction action) {
        this.action = action;
    }

    @Override
    public final void dispatch(LifecycleOwner owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            if (Dispatcher2.listeners.remove(this.action)) {
                this.action.invoke();
            }
        } else if (event == LifecycleEvent.ON_DESTROY) {
            Dispatcher2.listeners.remove(this.action);
        }
    }
}
