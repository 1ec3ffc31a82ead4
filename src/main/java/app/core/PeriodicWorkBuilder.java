/*
 * Builder of a periodic work request for a worker class: the caller sets the interval on the
 * work spec, and create hands the id, work spec and tags that BaseTypeFactory holds to a
 * WorkRequestSpec, the request that Step2 keeps under a unique name.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class PeriodicWorkBuilder extends BaseTypeFactory {
    public PeriodicWorkBuilder(Class cls) {
        super(cls);
    }

    @Override // app.core.BaseTypeFactory
    public final WorkRequestBase create() {
        return new WorkRequestSpec((UUID) this.id, (WorkSpec2) this.workSpec, (LinkedHashSet) this.tags);
    }
}
