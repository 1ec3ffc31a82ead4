/*
 * Persists the chosen wallpaper and derives a key naming its source. saveWallpaper writes the
 * record as JSON to the "TSLocalDb" preferences, then updates a flag in "ts_personalize" and
 * rotation state in "ts_wallpaper". It then bumps rotationCounter and signals
 * LauncherUtils2.sharedLimiter. applyWallpaper and applyDefaultGalaxyWallpaper build the record,
 * getSavedWallpaper reads it back, and getWallpaperSourceKey classifies it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import tss.t.tslauncher.tv.R;

public final class WallpaperPrefs {
    private static final String PREF_WALLPAPER = "key:wall_paper";
    private static final String PREF_LAST_WALLPAPER_DATE = "KEY_LAST_WALLPAPER_DATE";
    public static final com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Incremented once per saveWallpaper call, on whatever thread makes it.
     */
    public static final AtomicLong rotationCounter = new AtomicLong(0);
    // category keys mapped to their display name resources
    public static final Object categories = MathUtils.toMap(new Pair2[]{new Pair2("nature", Integer.valueOf(R.string.wallpaper_category_nature)), new Pair2("galaxy", Integer.valueOf(R.string.wallpaper_category_galaxy)), new Pair2("mountains", Integer.valueOf(R.string.wallpaper_category_mountains)), new Pair2("rivers", Integer.valueOf(R.string.wallpaper_category_rivers)), new Pair2("sea", Integer.valueOf(R.string.wallpaper_category_sea)), new Pair2("sunrise", Integer.valueOf(R.string.wallpaper_category_sunrise)), new Pair2("sunset", Integer.valueOf(R.string.wallpaper_category_sunset)), new Pair2("abstract", Integer.valueOf(R.string.wallpaper_category_abstract)), new Pair2("vietnam", Integer.valueOf(R.string.wallpaper_category_vietnam)), new Pair2("landmarks", Integer.valueOf(R.string.wallpaper_category_landmarks))});

    /**
     * Saves the record as user-chosen, then records sourceConfig.id through
     * ArgChecker.rememberSelection; keepNextRotation is passed through unchanged.
     */
    public static void applyWallpaper(Context context, SourceConfig sourceConfig, String name, boolean keepNextRotation) {
        saveWallpaper(context, new ActionBinding(sourceConfig.url, name, sourceConfig.author, sourceConfig.description, sourceConfig.thumbnailUrl, 752), true, keepNextRotation);
        ArgChecker.rememberSelection(context, sourceConfig.id);
    }

    /**
     * A missing key and any failure while parsing the JSON both give null, so callers cannot tell
     * corrupt data from no wallpaper.
     */
    public static ActionBinding getSavedWallpaper(Context context) {
        String json = StringFormatter.getString(context, "TSLocalDb", 0, PREF_WALLPAPER, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, ActionBinding.class);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void saveWallpaper(Context context, ActionBinding actionBinding, boolean userChosen, boolean keepNextRotation) {
        SharedPreferences.Editor editor = StringFormatter.edit(0, context, "TSLocalDb");
        editor.putString(PREF_WALLPAPER, gson.toJson(actionBinding));
        // Records only the calendar day, formatted with the device's default locale, not the time
        // of day.
        editor.putString(PREF_LAST_WALLPAPER_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        // The record and date are written with commit, which blocks until stored; the edits below
        // use apply and are written in the background.
        editor.commit();
        HomeSettings.saveBoolean(context, "wallpaper_user_chosen", userChosen);
        Context applicationContext = context.getApplicationContext();
        SharedPreferences.Editor personalizeEditor = applicationContext.getSharedPreferences("ts_personalize", 0).edit();
        // Saving any wallpaper turns the theme background flag off.
        personalizeEditor.putBoolean("use_theme_background", false);
        personalizeEditor.apply();
        // Milliseconds since the epoch, stored as rotation_last_change in "ts_wallpaper".
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor rotationEditor = StringFormatter.edit(0, context, "ts_wallpaper");
        rotationEditor.putLong("rotation_last_change", currentTimeMillis);
        rotationEditor.apply();
        // Unless the caller asks to keep it, the pending rotation_next_id is removed, discarding
        // any queued next pick.
        if (!keepNextRotation) {
            Context applicationContext2 = context.getApplicationContext();
            SharedPreferences.Editor nextRotationEditor = applicationContext2.getSharedPreferences("ts_wallpaper", 0).edit();
            nextRotationEditor.remove("rotation_next_id");
            nextRotationEditor.apply();
        }
        rotationCounter.incrementAndGet();
        LauncherUtils2.sharedLimiter.signal(Unit.instance);
    }

    public static void applyDefaultGalaxyWallpaper(Context context) {
        // Saved as not user-chosen, and the pending next rotation is cleared.
        saveWallpaper(context, new ActionBinding("ts://wallpaper/galaxy", context.getString(R.string.galaxy_wallpaper_name), "Example Studio", context.getString(R.string.galaxy_wallpaper_description), null, 1008), false, false);
    }

    /**
     * Chooses among sourceConfig.titles by the current language code, falling back to the
     * wallpaper_untitled string.
     */
    public static String getWallpaperTitle(Context context, SourceConfig sourceConfig) {
        return CatalogUtils.localize(getLanguageCode(context), context.getString(R.string.wallpaper_untitled), sourceConfig.titles);
    }

    /**
     * Uses only the first locale's language, and returns "en" if that locale or its language is
     * null.
     */
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language = locale != null ? locale.getLanguage() : null;
        return language != null ? language : "en";
    }

    /**
     * Checks run in a fixed order and the first match wins: an active theme; then no saved
     * wallpaper or the galaxy URL; then a "Microsoft Bing" author. Next comes a URL that
     * parseProfileUri accepts, which yields "pack:" plus collection and wallpaper ids (collection
     * c1, wallpaper w2 gives "pack:c1/w2"). Anything else uses the id from
     * AssetUrls.extractWallpaperId, or "photo" when none is found.
     */
    public static String getWallpaperSourceKey(Context context) {
        if (ThemeProvider.isThemeActive(context)) {
            return "special:theme";
        }
        ActionBinding savedWallpaper = getSavedWallpaper(context);
        if (savedWallpaper == null || AppHelpers2.equalsNullSafe(savedWallpaper.getUrl(), "ts://wallpaper/galaxy")) {
            return "special:galaxy";
        }
        if (AppHelpers2.equalsNullSafe(savedWallpaper.getAuthor(), "Microsoft Bing")) {
            return "special:bing";
        }
        PackReference request = ProfileInstallUtils.parseProfileUri(savedWallpaper.getUrl());
        String key = null;
        if (request != null) {
            WallpaperSelection wallpaperSelection = request.selection;
            key = LauncherUtils3.concatStrings("pack:", wallpaperSelection.collectionId, "/", wallpaperSelection.wallpaperId);
        }
        if (key == null) {
            RegexPattern idPattern = AssetUrls.idPattern;
            String wallpaperId = AssetUrls.extractWallpaperId(savedWallpaper.getUrl());
            key = wallpaperId == null ? "photo" : wallpaperId;
        }
        return key;
    }
}
