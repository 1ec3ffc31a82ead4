/*
 * Builds a DrmSchemeInit from the id, workSpec and tags that BaseTypeFactory holds, casting them
 * to UUID, WorkSpec2 and LinkedHashSet, which they must be.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class UuidTypeFactory extends BaseTypeFactory {
    @Override // app.core.BaseTypeFactory
    public final WorkRequestBase create() {
        return new DrmSchemeInit((UUID) this.id, (WorkSpec2) this.workSpec, (LinkedHashSet) this.tags);
    }

    public UuidTypeFactory(Class cls) {
        super(cls);
    }
}
