/*
 * The links from each child handle to the job's hold on it (its CancelHandler), read by the flow
 * context check to walk from an emitting task up to its parent.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Job {
    public static final Map<ChildHandle, CancelHandler> handles = new ConcurrentHashMap<>();

    private Job() {
    }
}
