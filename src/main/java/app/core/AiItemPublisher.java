/*
 * Publishes a generated item as the current wallpaper. It wraps the id, name and description in a
 * SourceConfig tagged "ai", downloads it first when the id passes AssetUrls.isValidId, and applies
 * it unless that download reports failure.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public abstract class AiItemPublisher {
    public static final List reportReasons = ArrayUtils.listOf(new String[]{"offensive", "sexual", "dangerous", "other"});

    public static boolean publishAiItem(Context ctx, String id, String name, String description) {
        SourceConfig wallpaper = new SourceConfig(id, "ai", Collections.singletonMap("en", description), name, name, 0, 0, 0L, null, EmptyListHolder.INSTANCE, false, "TS AI", null);

        // Ids that fail isValidId skip the download and are applied directly. The method returns
        // false only when a download was tried and returned false.
        boolean ready = true;
        if (AssetUrls.isValidId(id)) {
            ready = CatalogHelper.downloadWallpaper(ctx, wallpaper);
        }

        if (ready) {
            WallpaperPrefs.applyWallpaper(ctx, wallpaper, description, false);
            return true;
        }
        return false;

    }

}
