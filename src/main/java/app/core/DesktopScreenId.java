/*
 * The home screen layouts, in the order the layout picker lists the classic ones, then the modes
 * screen, the studio, and the safe and error screens that the launcher falls back to. The name is
 * what the "mode" argument and the stored layout hold.
 */
package app.core;

import tss.t.tslauncher.tv.R;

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

    /** The string resource naming this layout in the picker and its messages. */
    public final int titleRes() {
        switch (this) {
            case FULL:
                return R.string.personalize_layout_full;
            case TABS:
                return R.string.personalize_layout_tabs;
            case BENTO:
                return R.string.personalize_layout_bento;
            case DOCK:
                return R.string.personalize_layout_dock;
            case SPOTLIGHT:
                return R.string.personalize_layout_spotlight;
            case SIDEBAR:
                return R.string.classic_b_layout_sidebar;
            case GRID:
                return R.string.personalize_layout_grid;
            case LITE:
                return R.string.personalize_layout_lite;
            case KIDS:
                return R.string.personalize_layout_kids;
            case POSTERS:
                return R.string.personalize_layout_posters;
            case SHELF:
                return R.string.ux_layout_shelf;
            case CINEMA:
                return R.string.personalize_layout_cinema;
            case DESKTOP:
                return R.string.personalize_layout_desktop;
            case MODES:
                return R.string.personalize_layout_modes;
            case STUDIO:
                return R.string.device_home_mode_studio;
            case SAFE:
                return R.string.personalize_layout_safe;
            case ERROR:
                return R.string.personalize_layout_error;
            default:
                throw new IllegalStateException(name());
        }
    }
}
