/*
 * Small state-coded task. Only run() does work, and only for state 2, where it pushes a fragment
 * manager's pending transaction through. onAttach, onStart and onStop do nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredTask4 {
    public final CopyOnWriteArrayList callbacks;
    public boolean active;
    public StateListener listener;
    public int state;
    public Object payload;

    /**
     * Starts inactive and keeps the given state and payload.
     */
    public DeferredTask4(int i, Object payload) {
        this.active = false;
        this.callbacks = new CopyOnWriteArrayList();
        this.state = i;
        this.payload = payload;
    }

    /**
     * Starts active, with the activity as payload.
     */
    public DeferredTask4(BaseActivity baseActivity, int i) {
        this.active = true;
        this.callbacks = new CopyOnWriteArrayList();
        this.state = i;
        this.payload = baseActivity;
    }

    /**
     * Sets only the flag; state stays 0 and payload null, so run() does nothing.
     */
    public DeferredTask4(boolean z) {
        this.active = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void onAttach(CallbackHost host) {
    }

    public final void onStart() {
    }

    public final void onStop() {
    }

    public void run() {
        switch (this.state) {
            case 2:
                // State 2 requires the payload to be a FragmentManager2; anything else throws
                // ClassCastException.
                FragmentManager2 fragmentManager2 = (FragmentManager2) this.payload;
                if (FragmentManager2.isLoggable(3)) {
                    Objects.toString(fragmentManager2);
                }
                TransactionRecord fragmentTransaction = fragmentManager2.pendingTransaction;
                if (fragmentTransaction != null) {
                    // The follow-up runnable is added before commit so it belongs to the
                    // transaction being committed; the action list is created only when first
                    // needed.
                    fragmentTransaction.optimized = false;
                    TaskRunnable3 runnable = new TaskRunnable3(22, fragmentManager2);
                    if (fragmentTransaction.pendingActions == null) {
                        fragmentTransaction.pendingActions = new ArrayList();
                    }
                    fragmentTransaction.pendingActions.add(runnable);
                    fragmentManager2.pendingTransaction.commit(false);
                    // After commit, the manager is marked as executing before its pending work
                    // runs.
                    fragmentManager2.setExecuting(true);
                    fragmentManager2.executePending();
                }
                // Cleared even when no transaction was pending, so a later run cannot commit the
                // same one again.
                fragmentManager2.pendingTransaction = null;
                return;
            default:
                return;
        }
    }
}
