/*
 * A row of the studio layout's settings list, known by its name: a layout setting (LayoutItem) or
 * a reset action (ResetMode).
 */
package app.core;

public abstract class NamedOption implements SettingsRow {
    public abstract String getName();

    @Override
    public final String key() {
        return getName();
    }
}
