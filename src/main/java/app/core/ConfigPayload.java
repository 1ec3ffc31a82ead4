/*
 * Immutable holder of a JSON object together with enabled and cached flags, stored as passed.
 */
package app.core;

import org.json.JSONObject;

public final class ConfigPayload {
    public final boolean cached;
    public final boolean enabled;
    public final JSONObject json;

    public ConfigPayload(JSONObject jSONObject, boolean z, boolean z2) {
        this.json = jSONObject;
        this.enabled = z;
        this.cached = z2;
    }
}
