/*
 * The placeholder row of the studio layout's settings list, shown alone when a layout has no
 * settings of its own; it takes no action.
 */
package app.core;

public final class NoSettingsItem extends NamedOption {
    public static final NoSettingsItem INSTANCE = new NoSettingsItem();

    private NoSettingsItem() {
    }

    @Override
    public final String getName() {
        return "empty";
    }
}
