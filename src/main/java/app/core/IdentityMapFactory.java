/*
 * Supplies a new empty container, chosen by kind: 0 an OwnedList of elements, any other kind an
 * IdentityHashMap.
 */
package app.core;

import java.util.IdentityHashMap;
import java.util.function.Supplier;

public final class IdentityMapFactory implements Supplier {
    public final int kind;

    public IdentityMapFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? new OwnedList() : new IdentityHashMap();
    }
}
