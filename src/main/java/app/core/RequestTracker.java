/*
 * Keeps the task sources of requests still waiting for their answer, under its own lock; a source
 * is dropped once its task completes, whatever the outcome.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class RequestTracker {
    public final Object lock = new Object();
    public final Map<Object, Object> pending = new HashMap<>();
}
