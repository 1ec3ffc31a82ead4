/*
 * A copy of the fragment manager's internals that the back gesture, host event and result
 * callbacks work on: the fragments it holds, the back stack it pops, the queue of pending actions,
 * the transaction a back gesture prepares, the back stack listeners, and the requests waiting for
 * a permission or IntentSender result. A back stack id is the record's position in the stack.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class FragmentManager2 {
    public static final String TAG = "FragmentManager";

    public final FragmentStore fragmentStore = new FragmentStore();
    public final ArrayList<Object> backStack = new ArrayList<>();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    /** The back stack listeners; pending and queue are the same list under the names the cancel and progress paths read. */
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList pending = pendingItems;
    public final ArrayList queue = pendingItems;
    public final ArrayDeque<PendingRequest2> pendingRequests = new ArrayDeque<>();
    private final Map<ViewGroup, Batch> batches = new HashMap<>();
    public Object transactionKey;
    public TransactionRecord transaction;
    public TransactionRecord pendingTransaction;
    public Object rootGroup;
    public Fragment primaryFragment;
    public Fragment parent;
    private boolean executing;

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    /** The fragments the manager holds: each by its who key, and those added in order. */
    public static final class FragmentStore {
        public final Map<String, Fragment> active = new LinkedHashMap<>();
        public final ArrayList<Fragment> added = new ArrayList<>();

        public Fragment findFragment(String who) {
            return who == null ? null : active.get(who);
        }
    }

    /** True without a parent fragment, else while the parent is added. */
    public boolean isParentAdded() {
        return parent == null || parent.isAdded();
    }

    public void setExecuting(boolean executing) {
        this.executing = executing;
    }

    /** Fails when called while the manager already runs its transactions. */
    public void beginTransaction() {
        if (executing) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
    }

    /** Runs the queued actions until none is left; tells whether any ran. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean didSomething = false;
        executing = true;
        try {
            while (!pendingActions.isEmpty()) {
                pendingActions.remove(0).run();
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    public boolean executePending() {
        return execPendingActions(true);
    }

    /** Lets the operation fill records now, then runs what is pending. */
    public void executeOperation(DiffCallback operation, boolean allowStateLoss) {
        beginTransaction();
        ArrayList<Object> records = new ArrayList<>();
        ArrayList<Boolean> isPop = new ArrayList<>();
        executing = true;
        try {
            operation.areItemsMatching(records, isPop);
        } finally {
            executing = false;
        }
        execPendingActions(allowStateLoss);
    }

    public boolean performUpdate(ArrayList records, ArrayList isPop, int id, int flags) {
        return popBackStackState(records, isPop, id, flags);
    }

    /**
     * Moves the records above the one with this id into records, top first, each marked as a pop
     * in isPop; with flag 1 that record goes too. A negative id stands for the top record, or with
     * flag 1 the whole stack. Returns false when nothing is popped.
     */
    public boolean popBackStackState(ArrayList records, ArrayList isPop, int id, int flags) {
        boolean inclusive = (flags & 1) != 0;
        int size = backStack.size();
        if (size == 0 || id >= size) {
            return false;
        }
        int index = id < 0 ? (inclusive ? 0 : size - 1) : (inclusive ? id : id + 1);
        if (index >= size) {
            return false;
        }
        for (int i = size - 1; i >= index; i--) {
            records.add(backStack.remove(i));
            isPop.add(Boolean.TRUE);
        }
        return true;
    }

    /** The fragments that the record's operations act on, each once, in order. */
    public static Set<Fragment> collectFragments(TransactionRecord record) {
        Set<Fragment> fragments = new LinkedHashSet<>();
        for (Object operation : record.ops) {
            Fragment fragment = ((PageState) operation).owner;
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /** One batch a container, for the containers whose fragments records start to end act on. */
    public Set<Batch> collect(ArrayList records, int start, int end) {
        Set<Batch> result = new LinkedHashSet<>();
        for (int i = start; i < end && i < records.size(); i++) {
            if (!(records.get(i) instanceof TransactionRecord)) {
                continue;
            }
            for (Fragment fragment : collectFragments((TransactionRecord) records.get(i))) {
                View view = fragment.getView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) view.getParent();
                    Batch batch = batches.get(container);
                    if (batch == null) {
                        batch = new Batch();
                        batches.put(container, batch);
                    }
                    result.add(batch);
                }
            }
        }
        return result;
    }

    // Each dispatch goes to the added fragments; recursive is false from every caller, as the
    // child managers hear the host for themselves.
    public void dispatchConfigurationChanged(boolean recursive) {
        for (Fragment fragment : new ArrayList<>(fragmentStore.added)) {
            if (fragment.getContext() != null) {
                fragment.onConfigurationChanged(fragment.getResources().getConfiguration());
            }
        }
    }

    public void dispatchLowMemory(boolean recursive) {
        for (Fragment fragment : new ArrayList<>(fragmentStore.added)) {
            fragment.onLowMemory();
        }
    }

    public void dispatchMultiWindowModeChanged(boolean recursive) {
        for (Fragment fragment : new ArrayList<>(fragmentStore.added)) {
            FragmentActivity activity = fragment.getActivity();
            fragment.onMultiWindowModeChanged(activity != null && activity.isInMultiWindowMode());
        }
    }

    public void dispatchPictureInPictureModeChanged(boolean recursive) {
        for (Fragment fragment : new ArrayList<>(fragmentStore.added)) {
            FragmentActivity activity = fragment.getActivity();
            fragment.onPictureInPictureModeChanged(activity != null && activity.isInPictureInPictureMode());
        }
    }
}
