/*
 * A measurement client bound to its runtime (an InstallReferrer): the queue of attribution
 * triggers it registers and the checks its calls make first. This build has no measurement
 * service to register triggers with, so flushTriggers only empties the queue.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ClientIdHolder {
    public final Object runtime;
    public final ArrayList<TriggerUri> triggers = new ArrayList<>();
    public boolean initialized = true;

    public ClientIdHolder(Object runtime) {
        this.runtime = runtime;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public List<TriggerUri> pendingTriggers() {
        return triggers;
    }

    public void flushTriggers() {
        triggers.clear();
    }
}
