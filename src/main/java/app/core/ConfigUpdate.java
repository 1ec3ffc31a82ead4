/*
 * A change to the parental configuration: kind 0 replaces its time windows with the given list and
 * keeps every other field.
 */
package app.core;

import java.util.List;

public final class ConfigUpdate implements Mapper {
    public final int kind;
    public final List windows;

    public ConfigUpdate(int kind, List windows) {
        this.kind = kind;
        this.windows = windows;
    }

    @Override
    public Object invoke(Object config) {
        // Mask bit 4 is the windows field; every other bit keeps the source's value.
        return ParentalConfig.copy$default((ParentalConfig) config, false, null, windows, null, 0, 0,
                null, null, null, false, false, 0, 4095 & ~4);
    }
}
