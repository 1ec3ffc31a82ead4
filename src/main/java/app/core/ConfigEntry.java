/*
 * The base of the configuration entries, BaseConfigEntry among them.
 */
package app.core;

public abstract class ConfigEntry {
}
