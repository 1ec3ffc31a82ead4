/*
 * WorkRequestBase subclass passing id, work spec and tags straight to its base.
 */
package app.core;

import java.util.HashSet;
import java.util.UUID;

public final class DrmSchemeInit extends WorkRequestBase {
    public DrmSchemeInit(UUID uuid, WorkSpec2 workSpec, HashSet tags) {
        super(uuid, workSpec, tags);
    }
}
