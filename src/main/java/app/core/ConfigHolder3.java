/*
 * Holds the remote config's personalization logging, fixed at construction.
 */
package app.core;

public final class ConfigHolder3 {
    public final ConfigPersonalization config;

    public ConfigHolder3(ConfigPersonalization config) {
        this.config = config;
    }
}
