/*
 * An abstract ConfigEntry subtype that adds no members.
 */
package app.core;

public abstract class BaseConfigEntry extends ConfigEntry {
}
