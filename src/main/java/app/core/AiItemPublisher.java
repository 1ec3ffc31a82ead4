/*
 * Publishes a generated item as the current wallpaper. It wraps the id, name and description in a
 * SourceConfig tagged "ai", downloads it first when the id passes AssetUrls.isValidId, and applies
 * it unless that download reports failure. sendWallpaperReport reports a generated wallpaper for
 * one of reportReasons.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AiItemPublisher {
    public static final List reportReasons = ArrayUtils.listOf(new String[]{"offensive", "sexual", "dangerous", "other"});

    public static boolean publishAiItem(Context ctx, String id, String name, String description) {
        SourceConfig wallpaper = new SourceConfig(id, "ai", Collections.singletonMap("en", description), name, name, 0, 0, 0L, null, EmptyListHolder.INSTANCE, false, "TS AI", null, null);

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

    /**
     * Reports a generated wallpaper for the reason at index of reasons (reportReasons keys), with
     * the account's auth headers. True when the server took it; false without a signed-in
     * account, on an error answer or when the request fails.
     */
    public static boolean sendWallpaperReport(Context context, AiWallpaper wallpaper, List reasons, int index) {
        Map headers = AppHelpers2.getAccountAuthHeaders(context);
        if (headers == null) {
            return false;
        }
        try {
            JSONObject body = new JSONObject().put("wallpaperId", wallpaper.wallpaperId).put("reason", String.valueOf(reasons.get(index)));
            ApiResponse response = ApiClient.errorMatcher.getApiClient(context).requestDefaults("POST", "/v1/ai/wallpaper/report", body, headers, 20000);
            return response.statusCode >= 200 && response.statusCode < 300;
        } catch (Exception e) {
            return false;
        }
    }
}
