/*
 * The resource engine's running load jobs, by cache key, so that a second request for the same key
 * joins the running job.
 */
package app.core;

import java.util.HashMap;

public final class JobTracker {
    public final int kind;
    public final HashMap jobMap = new HashMap();

    public JobTracker(int kind) {
        this.kind = kind;
    }
}
