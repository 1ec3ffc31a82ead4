/*
 * Settings a work source is made with. A WorkCoordinator resolves them once (ResolvedSettings.of);
 * without settings it uses DEFAULT_RESOLVED, the resolution of the default settings.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class SourceSettings {
    public static final SourceSettings DEFAULT = new SourceSettings(Collections.emptyMap());
    public static final ResolvedSettings DEFAULT_RESOLVED = ResolvedSettings.of(DEFAULT);

    public final Map<String, Object> values;

    public SourceSettings(Map<String, Object> values) {
        this.values = values;
    }
}
