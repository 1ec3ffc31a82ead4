/*
 * The work processor's books: under lock it keeps the runs of work in the foreground and the
 * enqueued ones by work id, the start tokens of each work's runs, the ids of cancelled work and
 * the listeners told when a run finishes. start records a run unless the work was cancelled or a
 * run of it is already going; a stop removes the run and interrupts it outside the lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final HashMap<String, ResourceEntry> foregroundWorkMap = new HashMap<>();
    public final HashMap<String, ResourceEntry> enqueuedWorkMap = new HashMap<>();
    public final HashMap<String, Set<WorkSpec>> workRuns = new HashMap<>();
    public final HashSet<String> pendingNames = new HashSet<>();

    public final void addListener(ListenerCallback listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    public final ResourceEntry getEntry(String id) {
        return this.enqueuedWorkMap.get(id);
    }

    /** The run of the work, foreground first; call it under lock. */
    public final ResourceEntry find(String id) {
        ResourceEntry wrapper = this.foregroundWorkMap.get(id);
        return wrapper != null ? wrapper : this.enqueuedWorkMap.get(id);
    }

    public final ResourceEntry removeEntry(String id) {
        return this.enqueuedWorkMap.remove(id);
    }

    /** Takes the run of the work out of the books, foreground first; call it under lock. */
    public final ResourceEntry removeWorker(String id) {
        ResourceEntry wrapper = this.foregroundWorkMap.remove(id);
        if (wrapper == null) {
            wrapper = this.enqueuedWorkMap.remove(id);
        }
        this.workRuns.remove(id);
        return wrapper;
    }

    /** The same as removeWorker, for a work that is being cancelled. */
    public final ResourceEntry lookup(String id) {
        return removeWorker(id);
    }

    /** Records a run of the work; false when it was cancelled or already runs. */
    public final boolean start(WorkSpec token, Object runtimeExtras) {
        String id = token.id.value;
        synchronized (this.lock) {
            if (this.pendingNames.contains(id)) {
                return false;
            }
            Set<WorkSpec> runs = this.workRuns.get(id);
            if (runs != null) {
                runs.add(token);
                return false;
            }
            runs = new HashSet<>();
            runs.add(token);
            this.workRuns.put(id, runs);
            return true;
        }
    }

    /** Asks the run to stop; false when there was none. */
    public static boolean interrupt(ResourceEntry wrapper, int reason) {
        if (wrapper == null) {
            return false;
        }
        wrapper.interrupt(reason);
        return true;
    }

    /** The same as interrupt, for a work that is being cancelled. */
    public static boolean dispatch(ResourceEntry wrapper, int reason) {
        return interrupt(wrapper, reason);
    }
}
