/*
 * The options a wrapped message carries, by name.
 */
package app.core;

import java.util.Map;

public final class OptionsValue {
    public final Map<String, String> values;

    public OptionsValue(Map<String, String> values) {
        this.values = values;
    }
}
