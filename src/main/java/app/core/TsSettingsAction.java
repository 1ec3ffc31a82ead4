/*
 * The key mapping target that opens the launcher's own settings.
 */
package app.core;

public final class TsSettingsAction extends CommandTarget {
    public static final TsSettingsAction INSTANCE = new TsSettingsAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TsSettingsAction;
    }

    @Override
    public final int hashCode() {
        return "TsSettings".hashCode();
    }

    @Override
    public final String toString() {
        return "TsSettings";
    }
}
