/*
 * A periodic work request as PeriodicWorkBuilder builds it: its id, work spec (with the interval)
 * and tags. The work manager keeps it under a unique name.
 */
package app.core;

import java.util.HashSet;
import java.util.UUID;

public final class WorkRequestSpec extends WorkRequestBase {
    public WorkRequestSpec(UUID id, WorkSpec2 workSpec, HashSet tags) {
        super(id, workSpec, tags);
    }
}
