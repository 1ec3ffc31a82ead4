/*
 * Keeps the views of a map that hides its null key free of that key: kind 0 passes the entries
 * whose key is not null, kind 1 the keys that are not null.
 */
package app.core;

import java.util.Map;

public final class MapViewMapper implements ObjectFilter {
    public final int kind;

    public MapViewMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object o) {
        if (this.kind == 0) {
            return ((Map.Entry) o).getKey() != null;
        }
        return o != null;
    }
}
