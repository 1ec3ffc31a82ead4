/*
 * The launcher's colour themes. current reads the chosen theme id from the "ts_personalize"
 * preferences and falls back to the first theme; isUnlocked stores a theme as the chosen one when
 * it is free, covered by the "themes_all" entitlement or unlocked by a mission (a store theme with
 * the entry the store loaded for it, whose colours current then reads), and isThemeActive tells
 * whether the theme's background stands in for the wallpaper.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class ThemeProvider {
    private static final String PREFS = "ts_personalize";
    private static final String KEY_THEME = "theme_id";
    private static final String KEY_STORE_THEME = "store_theme";

    public static final List<TsTheme> THEMES = Arrays.asList(
            new TsTheme("midnight", "Midnight", "Deep blue night", false,
                    0xFF0B1020, 0xFF1B2A4A, 0xFF22304F, 0xFF4FC3F7, 0xFFFFFFFF, 0, 0),
            new TsTheme("forest", "Forest", "Calm greens", false,
                    0xFF0E1F14, 0xFF1F3D2A, 0xFF24412F, 0xFF81C784, 0xFFFFFFFF, 0, 0),
            new TsTheme("sunset", "Sunset", "Warm evening tones", true,
                    0xFF2A0F1A, 0xFF5A2335, 0xFF4A2030, 0xFFFFB74D, 0xFFFFFFFF, 0, 0));

    public static final List<TsTheme> entries = THEMES;

    private ThemeProvider() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    public static TsTheme current(Context context) {
        String id = prefs(context).getString(KEY_THEME, null);
        for (TsTheme theme : THEMES) {
            if (theme.id.equals(id)) {
                return theme;
            }
        }
        try {
            JSONObject item = new JSONObject(prefs(context).getString(KEY_STORE_THEME, "{}"));
            if (item.optString("id").equals(id)) {
                return new TsTheme(id, item.optString("name"), item.optString("description"), item.optBoolean("premium"),
                        Color.parseColor(item.optString("backgroundStart")), Color.parseColor(item.optString("backgroundEnd")),
                        Color.parseColor(item.optString("surface")), Color.parseColor(item.optString("accent")),
                        Color.parseColor(item.optString("text")), 0, 0);
            }
        } catch (JSONException | IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // not written by isUnlocked or a colour missing or unreadable: no store theme
        }
        return THEMES.get(0);
    }

    public static boolean isThemeActive(Context context) {
        return prefs(context).getBoolean("use_theme_background", false);
    }

    public static boolean isUnlocked(Context context, TsTheme theme) {
        MissionInfo missions;
        boolean unlocked = !theme.isPremium || AppUtils2.hasEntitlement(context, "themes_all")
                || ((missions = MissionStore.loadState(context)) != null && missions.unlockedThemes.contains(theme.id));
        if (unlocked) {
            prefs(context).edit().putString(KEY_THEME, theme.id).apply();
        }
        return unlocked;
    }

    /** A theme store entry, by its "id" and "premium" fields, unlocks and is stored as a listed theme is. */
    public static boolean isUnlocked(Context context, JSONObject item) {
        String id = item.optString("id");
        MissionInfo missions;
        boolean unlocked = !item.optBoolean("premium") || AppUtils2.hasEntitlement(context, "themes_all")
                || ((missions = MissionStore.loadState(context)) != null && missions.unlockedThemes.contains(id));
        if (unlocked) {
            prefs(context).edit().putString(KEY_THEME, id).putString(KEY_STORE_THEME, item.toString()).apply();
        }
        return unlocked;
    }
}
