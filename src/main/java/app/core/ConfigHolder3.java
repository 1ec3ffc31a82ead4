/*
 * Holds a single Match reference, fixed at construction.
 */
package app.core;

public final class ConfigHolder3 {
    public final Match config;

    public ConfigHolder3(Match config) {
        this.config = config;
    }
}
