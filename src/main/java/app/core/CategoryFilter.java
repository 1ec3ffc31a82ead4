/*
 * The category chips of the favorites manager's app list: all apps, games, media or tools.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public enum CategoryFilter {
    ALL(R.string.studio_filter_all),
    GAMES(R.string.home_tab_games),
    MEDIA(R.string.studio_filter_media),
    TOOLS(R.string.studio_filter_tools);

    /**
     * String resource id of the chip's title.
     */
    public final int titleRes;

    CategoryFilter(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * The switch is on this filter, not on category, so a null category causes no error: it
     * matches ALL and fails GAMES, MEDIA and TOOLS.
     */
    public final boolean matches(AppCategory category) {
        switch (this) {
            case GAMES:
                // Both GAME and GAMES count as games, so an app tagged with either shows under
                // this chip.
                return category == AppCategory.GAME || category == AppCategory.GAMES;
            case MEDIA:
                return category == AppCategory.VIDEO || category == AppCategory.MUSIC || category == AppCategory.TV
                        || category == AppCategory.PHOTOS;
            case TOOLS:
                return category == AppCategory.UTILITIES || category == AppCategory.FILES;
            default:
                return true;
        }
    }
}
