/*
 * The package-change flush that PackageChangeNotifier posts 400 ms after the last change: it
 * hands the removed packages (scheduled) and the added or changed ones (registry) to the
 * listeners as one event each, then empties both sets. Runs on the main thread, like the tasks
 * that fill the sets.
 */
package app.core;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class WorkQueue implements Runnable {
    public final int kind;

    public WorkQueue(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LinkedHashSet removed = PackageChangeNotifier.scheduled;
        LinkedHashSet changed = PackageChangeNotifier.registry;
        if (!removed.isEmpty()) {
            HashSet packages = new HashSet(removed);
            removed.clear();
            PackageChangeNotifier.notifyChanged(new PackageEvent(packages, true));
        }
        if (!changed.isEmpty()) {
            HashSet packages = new HashSet(changed);
            changed.clear();
            PackageChangeNotifier.notifyChanged(new PackageEvent(packages, false));
        }
    }
}
