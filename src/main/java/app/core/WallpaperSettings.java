/*
 * The id of the wallpaper choice the user last applied, kept in the "ts_wallpaper" preferences
 * beside the rotation state.
 */
package app.core;

import android.content.Context;

public final class WallpaperSettings {
    private WallpaperSettings() {
    }

    public static void setCurrentWallpaper(Context context, String id) {
        context.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit().putString("current_id", id).apply();
    }
}
