/*
 * The lifecycle of the whole process, driven by its activities: how many are started and resumed,
 * and whether the pause and stop that follow the last of them were already sent to the registry.
 */
package app.core;

public final class ProcessLifecycleTracker {
    public final Lifecycle3 registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public ProcessLifecycleTracker(Lifecycle3 registry) {
        this.registry = registry;
    }
}
