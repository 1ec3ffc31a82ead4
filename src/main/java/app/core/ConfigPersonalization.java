/*
 * The remote config's personalization logging: the provider of the analytics connector that the
 * assignments are logged to, and the choice last logged for each parameter key, so each choice is
 * logged once.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ConfigPersonalization {
    public final Provider connectorProvider;
    public final Map<String, String> loggedChoices = new HashMap<>();

    public ConfigPersonalization(Provider connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
