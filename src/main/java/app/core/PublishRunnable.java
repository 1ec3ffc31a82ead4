/*
 * Tells the watchers that waited for the PublishQueue to load how the load ended, on the queue's
 * handler: with load state 1 (loaded) each gets onInitialized, in the order they were attached.
 * A failed load (any other state, with its error) gives them nothing to do.
 */
package app.core;

import java.util.List;

public final class PublishRunnable implements Runnable {
    public final List watchers;
    public final int loadState;
    public final Throwable error;

    public PublishRunnable(List watchers, int loadState, Throwable error) {
        this.watchers = watchers;
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public final void run() {
        if (loadState != 1) {
            return;
        }
        for (Object watcher : watchers) {
            ((WordSpanWatcher) watcher).onInitialized();
        }
    }
}
