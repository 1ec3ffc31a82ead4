/*
 * Pairs a full request with a thumbnail request behind one TaskHandle and keeps a state code for
 * each, all guarded by the shared lock. currentState belongs to the full request and previousState
 * to the thumbnail. start, clear and resume fan out to both, while child callbacks update the
 * codes and notify parent. Permission checks ask the parent first, so a null parent makes this the
 * root. Both requests must be assigned before start, clear, resume or isPaused, which use them
 * without null checks.
 */
package app.core;

/** A {@link TaskHandle} that holds a full-size {@link TaskHandle} and a thumbnail {@link TaskHandle}. */
public final class CoordinatedRequest implements TreeCursor, TaskHandle {

    /**
     * Supplied by the caller, so related coordinators can share one monitor.
     */
    public final Object lock;

    public final TreeCursor parent;

    public volatile TaskHandle fullRequest;
    public volatile TaskHandle thumbRequest;

    public boolean pendingRestart;

    /**
     * Code 3 is what isCancelled reports and what clear restores, so both parts begin in the
     * cleared state.
     */
    public int currentState = 3;

    public int previousState = 3;

    public CoordinatedRequest(Object lock, TreeCursor parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final void moveTo(TaskHandle watcher) {
        synchronized (lock) {
            // Only the full request's event sets state 5 and is forwarded to parent; any other
            // watcher updates only the thumbnail code.
            if (watcher.equals(fullRequest)) {
                currentState = 5;
                if (parent != null) {
                    parent.moveTo(this);
                }
                return;
            }
            previousState = 5;
        }
    }

    @Override
    public final boolean moveToChild(TaskHandle watcher) {
        synchronized (lock) {
            // The parent can veto first. Beyond that, only the full request qualifies, and not
            // while its code is 2, the value resume sets.
            return (parent == null || parent.moveToChild(this))
                    && watcher.equals(fullRequest)
                    && currentState != 2;
        }
    }

    @Override
    public final boolean hasSibling(TaskHandle watcher) {
        synchronized (lock) {
            return (parent == null || parent.hasSibling(this))
                    && (watcher.equals(fullRequest) || currentState != 4);
        }
    }

    @Override
    public final boolean moveToSibling(TaskHandle watcher) {
        synchronized (lock) {
            return (parent == null || parent.moveToSibling(this))
                    && watcher.equals(fullRequest)
                    && !isPaused();
        }
    }

    @Override
    public final void attach(TaskHandle watcher) {
        synchronized (lock) {
            // Any watcher other than the thumbnail marks the pair complete and notifies parent. It
            // then clears the thumbnail unless LauncherUtils3.isMeteredType accepts the
            // thumbnail's code.
            if (!watcher.equals(thumbRequest)) {
                currentState = 4;
                if (parent != null) {
                    parent.attach(this);
                }
                if (!LauncherUtils3.isMeteredType(previousState)) {
                    thumbRequest.clear();
                }
                return;
            }
            previousState = 4;
        }
    }

    @Override
    public final void start() {
        synchronized (lock) {
            pendingRestart = true;
            try {
                // The thumbnail starts only while the full request is not complete and the
                // thumbnail is not already at 1; the full request starts unless it is already
                // running.
                if (currentState != 4 && previousState != 1) {
                    previousState = 1;
                    thumbRequest.start();
                }
                if (pendingRestart && currentState != 1) {
                    currentState = 1;
                    fullRequest.start();
                }
            } finally {
                // Reset in finally, so the flag drops even when a child's start throws.
                pendingRestart = false;
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            pendingRestart = false;
            currentState = 3;
            previousState = 3;
            thumbRequest.clear();
            fullRequest.clear();
        }
    }

    @Override
    public final void resume() {
        synchronized (lock) {
            // Each part is moved to 2 and resumed only when LauncherUtils3.isMeteredType rejects
            // its current code.
            if (!LauncherUtils3.isMeteredType(previousState)) {
                previousState = 2;
                thumbRequest.resume();
            }
            if (!LauncherUtils3.isMeteredType(currentState)) {
                currentState = 2;
                fullRequest.resume();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (lock) {
            return currentState == 1;
        }
    }

    @Override
    public final boolean isPaused() {
        synchronized (lock) {
            return thumbRequest.isPaused() || fullRequest.isPaused();
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return currentState == 4;
        }
    }

    @Override
    public final boolean isCancelled() {
        synchronized (lock) {
            return currentState == 3;
        }
    }

    @Override
    public final boolean isSameTask(TaskHandle watcher) {
        if (!(watcher instanceof CoordinatedRequest)) {
            return false;
        }
        CoordinatedRequest coordinator = (CoordinatedRequest) watcher;
        // Pairwise comparison: matching null slots count as equal, and otherwise each present
        // request decides through its own isSameTask. Other TaskHandle types never match.
        return (fullRequest == null
                        ? coordinator.fullRequest == null
                        : fullRequest.isSameTask(coordinator.fullRequest))
                && (thumbRequest == null
                        ? coordinator.thumbRequest == null
                        : thumbRequest.isSameTask(coordinator.thumbRequest));
    }

    @Override
    public final TreeCursor getRoot() {
        synchronized (lock) {
            // Follows parent links up to the coordinator that has no parent.
            return (parent == null) ? this : parent.getRoot();
        }
    }
}
