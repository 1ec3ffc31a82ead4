/*
 * The home screen layouts, in the order the layout picker lists the classic ones, then the modes
 * screen, the studio, and the safe and error screens that the launcher falls back to. The name is
 * what the "mode" argument and the stored layout hold.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DesktopScreenId {
    FULL,
    TABS,
    BENTO,
    DOCK,
    SPOTLIGHT,
    SIDEBAR,
    GRID,
    LITE,
    KIDS,
    POSTERS,
    SHELF,
    CINEMA,
    DESKTOP,
    MODES,
    STUDIO,
    SAFE,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
