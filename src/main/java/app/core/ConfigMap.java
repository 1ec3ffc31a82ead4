/*
 * The map of a message's map field. It starts mutable; once a message is built its maps are made
 * immutable, and a merge copies such a map before writing into it.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigMap extends LinkedHashMap {
    public boolean mutable = true;

    public ConfigMap() {
    }

    public ConfigMap(Map map) {
        super(map);
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
