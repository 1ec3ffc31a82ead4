/*
 * Runs a job between two lifecycle events and reports destruction. On lifecycleOwner's event it
 * launches a LockedRunJob for block and requestSource, storing the handle in jobHolder. On
 * targetEvent it cancels and clears that job. ON_DESTROY also completes destroyAction.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleJobObserver implements ItemCallback2 {
    public final LifecycleEvent lifecycleOwner;
    public final Callback6 jobHolder;
    public final CoroutineScope scope;
    public final LifecycleEvent targetEvent;
    public final CompletionSignal destroyAction;
    public final Logger3 block;
    public final DispatchCoroutine requestSource;

    public LifecycleJobObserver(LifecycleEvent lifecycleEvent, Callback6 jobHolder, CoroutineScope coroutineScope, LifecycleEvent targetEvent, CompletionSignal destroyAction, Logger3 block, DispatchCoroutine dispatchCoroutine) {
        this.lifecycleOwner = lifecycleEvent;
        this.jobHolder = jobHolder;
        this.scope = coroutineScope;
        this.targetEvent = targetEvent;
        this.destroyAction = destroyAction;
        this.block = block;
        this.requestSource = dispatchCoroutine;
    }

    @Override
    public final void dispatch(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        LifecycleEvent lifecycle = this.lifecycleOwner;
        Callback6 callback6 = this.jobHolder;
        if (event == lifecycle) {
            // Returns immediately, so an ON_DESTROY used as the start event never completes
            // destroyAction.
            callback6.value = Coroutines.launch(this.scope, null, 0, new LockedRunJob(this.block, this.requestSource, null), 3);
            return;
        } else {
            if (event == this.targetEvent) {
                // The holder keeps the Job that Coroutines.launch returned.
                kotlinx.coroutines.Job task = (kotlinx.coroutines.Job) callback6.value;
                if (task != null) {
                    // Cancels with a null cause; the holder is cleared even when no job was
                    // stored.
                    task.cancel(null);
                }
                callback6.value = null;
            }
        }
        // Checked after the stop handling, so an ON_DESTROY target event both cancels the job and
        // completes the signal.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.destroyAction.set(Unit.instance);
        }
    }
}
