/*
 * The home screen's motion setting, stored by name under "motion" in the ts_home_layouts
 * preferences: follow the system's animator scale, always animate, or keep motion reduced.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum MotionMode {
    AUTO,
    FULL,
    REDUCED;

    private static final EnumEntries ENTRIES = new EnumValueList(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
