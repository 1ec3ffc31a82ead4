/*
 * Source of a Map, with a shared defaultMap wrapping EmptyMap.INSTANCE.
 */
package app.core;

import java.util.Map;

public interface MapSource {
    Map getMap();

    MapWrapper defaultMap = createDefaultMap();

    static MapWrapper createDefaultMap() {
        return new MapWrapper(EmptyMap.INSTANCE);
    }
}
