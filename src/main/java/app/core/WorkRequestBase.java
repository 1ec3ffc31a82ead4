/*
 * Abstract base that holds a work request's UUID, its spec and its tag set; the given set is
 * stored by reference.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequestBase {
    public final UUID workId;
    public final WorkSpec2 state;
    public final Set tags;

    public WorkRequestBase(UUID workId, WorkSpec2 workSpec2, HashSet tags) {
        this.workId = workId;
        this.state = workSpec2;
        this.tags = tags;
    }
}
