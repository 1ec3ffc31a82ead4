/*
 * The studio home layouts. Each has the id stored under "layout_id" in ts_home_layouts, its name,
 * mood, description, audience and what it shows offline for the layout picker, an accent colour,
 * the wallpaper packs it suggests, the feed sections it loads and the focus key that takes focus
 * when nothing else is remembered. ESSENTIAL is the basic layout that low-end devices start with
 * and that stands in when another layout can't be built.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import tss.t.tslauncher.tv.R;

/**
 * Constants are listed in the order values() gives them, so the layout picker's entries follow
 * this order, with HORIZON first and RETRO last, 13 in all.
 */
public enum Layout2 {
    /**
     * HORIZON is what defaultLayout returns; like most layouts it falls back to focusing "apps:0".
     */
    HORIZON("horizon", R.string.studio_layout_horizon, R.string.studio_mood_horizon, R.string.studio_desc_horizon,
            R.string.studio_audience_everyone, R.string.studio_offline_apps, 0xFFFFB74D, "apps:0",
            Arrays.asList("sunrise", "sunset", "sea"), EnumSet.of(FeedSection.RECOMMENDATIONS, FeedSection.WEATHER)),
    /**
     * SHOWCASE, EDITORIAL and ARENA share the fallback focus key "feature:0".
     */
    SHOWCASE("showcase", R.string.studio_layout_showcase, R.string.studio_mood_showcase, R.string.studio_desc_showcase,
            R.string.studio_audience_movies, R.string.studio_offline_apps, 0xFFE57373, "feature:0",
            Arrays.asList("landmarks", "abstract"), EnumSet.of(FeedSection.RECOMMENDATIONS)),
    GLASS_DOCK("glass_dock", R.string.studio_layout_glass_dock, R.string.studio_mood_glass_dock, R.string.studio_desc_glass_dock,
            R.string.studio_audience_everyone, R.string.studio_offline_full, 0xFF4FC3F7, "apps:0",
            Arrays.asList("abstract", "galaxy"), EnumSet.of(FeedSection.WEATHER)),
    RAIL("rail", R.string.studio_layout_rail, R.string.studio_mood_rail, R.string.studio_desc_rail,
            R.string.studio_audience_everyone, R.string.studio_offline_apps, 0xFF81C784, "rail:0",
            Arrays.asList("nature", "mountains"), EnumSet.of(FeedSection.CHANNELS, FeedSection.RECOMMENDATIONS)),
    ATLAS("atlas", R.string.studio_layout_atlas, R.string.studio_mood_atlas, R.string.studio_desc_atlas,
            R.string.studio_audience_travel, R.string.studio_offline_partial, 0xFF4DB6AC, "apps:0",
            Arrays.asList("landmarks", "vietnam", "mountains", "rivers"), EnumSet.of(FeedSection.WEATHER, FeedSection.PHOTOS)),
    EDITORIAL("editorial", R.string.studio_layout_editorial, R.string.studio_mood_editorial, R.string.studio_desc_editorial,
            R.string.studio_audience_movies, R.string.studio_offline_partial, 0xFFF06292, "feature:0",
            Arrays.asList("abstract", "sunset"), EnumSet.of(FeedSection.RECOMMENDATIONS, FeedSection.WEATHER)),
    /**
     * LIVE loads only the channels section and falls back to "live-preview:0", the only layout
     * with that key.
     */
    LIVE("live", R.string.studio_layout_live, R.string.studio_mood_live, R.string.studio_desc_live,
            R.string.studio_audience_tv, R.string.studio_offline_apps, 0xFFEF5350, "live-preview:0",
            Arrays.asList("galaxy", "sea"), EnumSet.of(FeedSection.CHANNELS)),
    ARENA("arena", R.string.studio_layout_arena, R.string.studio_mood_arena, R.string.studio_desc_arena,
            R.string.studio_audience_sports, R.string.studio_offline_apps, 0xFFFFD54F, "feature:0",
            Arrays.asList("nature", "landmarks"), EnumSet.of(FeedSection.CHANNELS, FeedSection.RECOMMENDATIONS)),
    /**
     * An empty EnumSet means the layout loads no feed section at all; ESSENTIAL and RETRO do the
     * same.
     */
    FAMILY("family", R.string.studio_layout_family, R.string.studio_mood_family, R.string.studio_desc_family,
            R.string.studio_audience_family, R.string.studio_offline_full, 0xFFBA68C8, "apps:0",
            Arrays.asList("nature", "sea", "sunrise"), EnumSet.noneOf(FeedSection.class)),
    /**
     * NIGHT is the only layout whose fallback focus key is "shortcuts:0".
     */
    NIGHT("night", R.string.studio_layout_night, R.string.studio_mood_night, R.string.studio_desc_night,
            R.string.studio_audience_everyone, R.string.studio_offline_full, 0xFF7986CB, "shortcuts:0",
            Arrays.asList("galaxy", "sunset"), EnumSet.of(FeedSection.WEATHER)),
    GALLERY("gallery", R.string.studio_layout_gallery, R.string.studio_mood_gallery, R.string.studio_desc_gallery,
            R.string.studio_audience_photos, R.string.studio_offline_partial, 0xFFA1887F, "apps:0",
            Arrays.asList("nature", "mountains", "sea", "landmarks"), EnumSet.of(FeedSection.PHOTOS, FeedSection.WEATHER)),
    /**
     * ESSENTIAL takes its title from studio_essential_title rather than a studio_layout_ string
     * like the others; its single pack list comes from Collections.singletonList, which cannot be
     * changed.
     */
    ESSENTIAL("essential", R.string.studio_essential_title, R.string.studio_mood_essential, R.string.studio_desc_essential,
            R.string.studio_audience_everyone, R.string.studio_offline_full, 0xFF90A4AE, "apps:0",
            Collections.singletonList("abstract"), EnumSet.noneOf(FeedSection.class)),
    RETRO("retro", R.string.studio_layout_retro, R.string.studio_mood_retro, R.string.studio_desc_retro,
            R.string.studio_audience_games, R.string.studio_offline_full, 0xFFFF8A65, "apps:0",
            Arrays.asList("sunset", "abstract"), EnumSet.noneOf(FeedSection.class));

    /**
     * The value written under "layout_id"; each constant has a different id.
     */
    private final String id;
    public final int titleRes;
    private final int moodRes;
    private final int descriptionRes;
    private final int audienceRes;
    private final int offlineRes;
    /**
     * A full ARGB colour with alpha 0xFF, so as an int it is negative, e.g. 0xFFFFB74D for
     * HORIZON.
     */
    private final int accentColor;
    /**
     * Key of the item focused when nothing else is remembered, e.g. "apps:0".
     */
    private final String fallbackFocusKey;
    private final List<String> packNames;
    /**
     * Stored as given and handed out by enabledSections without a copy, so every caller shares
     * this one set per constant.
     */
    private final Set<FeedSection> sections;

    Layout2(String id, int titleRes, int moodRes, int descriptionRes, int audienceRes, int offlineRes,
            int accentColor, String fallbackFocusKey, List<String> packNames, Set<FeedSection> sections) {
        this.id = id;
        this.titleRes = titleRes;
        this.moodRes = moodRes;
        this.descriptionRes = descriptionRes;
        this.audienceRes = audienceRes;
        this.offlineRes = offlineRes;
        this.accentColor = accentColor;
        this.fallbackFocusKey = fallbackFocusKey;
        this.packNames = packNames;
        this.sections = sections;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * titleResId, getTitleRes and nameRes all return the same titleRes, which is also readable
     * directly as a public field.
     */
    public final int titleResId() {
        return this.titleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int nameRes() {
        return this.titleRes;
    }

    public final int moodRes() {
        return this.moodRes;
    }

    public final int descriptionRes() {
        return this.descriptionRes;
    }

    /** The layouts row of the settings screen sums the layout up with its description. */
    public final int getSummaryRes() {
        return this.descriptionRes;
    }

    public final int audienceRes() {
        return this.audienceRes;
    }

    public final int offlineRes() {
        return this.offlineRes;
    }

    public final int accentColor() {
        return this.accentColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final String fallbackFocusKey() {
        return this.fallbackFocusKey;
    }

    /** The wallpaper packs whose pictures the layout suggests. */
    public final List<String> getPackNames() {
        return this.packNames;
    }

    /** The feed sections the layout shows, so only those are loaded. */
    public final Set<FeedSection> enabledSections() {
        return this.sections;
    }

    /**
     * The layout used when nothing is stored and the device is not treated as low-end.
     */
    public static Layout2 defaultLayout() {
        return HORIZON;
    }

    /**
     * lowEndDefault, lowPowerDefault and liteLayout all resolve to ESSENTIAL.
     */
    public static Layout2 lowEndDefault() {
        return ESSENTIAL;
    }

    public static Layout2 lowPowerDefault() {
        return ESSENTIAL;
    }

    public static Layout2 liteLayout() {
        return ESSENTIAL;
    }

    /**
     * Returns a read-only view over the constants; each call builds a new view over its own array.
     */
    public static List getEntries() {
        // values() returns a fresh copy on each call, so the array held by the view cannot be
        // changed by any other caller.
        final Layout2[] all = values();
        return new ConsentIterable() {
            @Override
            public Object get(int index) {
                // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException from the
                // array access.
                return all[index];
            }

            @Override
            public int size() {
                // Always 13, the number of constants declared above.
                return all.length;
            }
        };
    }
}
