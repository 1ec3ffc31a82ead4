/*
 * Source settings fixed for use: a copy of their values that later changes to the settings don't
 * reach.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResolvedSettings {
    public final Map<String, Object> values;

    private ResolvedSettings(Map<String, Object> values) {
        this.values = values;
    }

    public static ResolvedSettings of(SourceSettings settings) {
        return new ResolvedSettings(Collections.unmodifiableMap(new LinkedHashMap<>(settings.values)));
    }
}
