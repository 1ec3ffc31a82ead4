/*
 * Process-wide record of installs the launcher started, with the callbacks registered per
 * download URL. PackagesChangedReceivers creates the single instance on first need.
 */
package core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class InstallTracker {
    public static InstallTracker instance;

    public final int kind;
    public final AtomicReference<Map<String, Object>> callbacksByUrl = new AtomicReference<>(new HashMap<>());

    public InstallTracker(int kind) {
        this.kind = kind;
    }
}
