/*
 * One set of remote config values: the parameter values (configs), the metadata of the rollouts
 * that set some of them, the version of the template they came from and the personalization
 * metadata of personalized parameters by key. toString gives the JSON
 * that fromJson reads back, the form the config cache keeps in its file.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configs;
    public final JSONArray rolloutsMetadata;
    public final long templateVersion;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, JSONArray rolloutsMetadata, long templateVersion, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.rolloutsMetadata = rolloutsMetadata;
        this.templateVersion = templateVersion;
        this.personalizationMetadata = personalizationMetadata;
    }

    public static ConfigContainer fromJson(JSONObject json) throws JSONException {
        JSONArray rollouts = json.optJSONArray("rollout_metadata_key");
        JSONObject personalization = json.optJSONObject("personalization_metadata_key");
        return new ConfigContainer(json.getJSONObject("configs_key"),
                rollouts == null ? new JSONArray() : rollouts, json.optLong("template_version_number_key"),
                personalization == null ? new JSONObject() : personalization);
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                    .put("configs_key", this.configs)
                    .put("rollout_metadata_key", this.rolloutsMetadata)
                    .put("template_version_number_key", this.templateVersion)
                    .put("personalization_metadata_key", this.personalizationMetadata)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
