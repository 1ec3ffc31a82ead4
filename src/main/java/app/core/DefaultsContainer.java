/*
 * The remote config's default values, as one JSON object of key to string value; built with
 * newBuilder().
 */
package app.core;

import org.json.JSONObject;

public final class DefaultsContainer {
    public final JSONObject configs;

    public DefaultsContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public JSONObject configs = new JSONObject();

        public DefaultsContainer build() {
            return new DefaultsContainer(configs);
        }
    }
}
