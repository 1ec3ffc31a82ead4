/*
 * Builder of SettingsMessage: changes go through SettingsMessage's setters on `message`.
 */
package app.core;

public final class SettingsBuilder extends MessageBuilder {
    public SettingsBuilder(SettingsMessage defaultInstance) {
        super(defaultInstance);
    }
}
