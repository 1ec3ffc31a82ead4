/*
 * The screensaver's quality setting: AUTO follows the device (lite on low-end devices), LITE and
 * FULL force one mode. getEntries lists them in this order for cycling through them.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum DeviceTier {
    AUTO,
    LITE,
    FULL;

    private static final EnumEntries ENTRIES = new EnumEntriesList(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
