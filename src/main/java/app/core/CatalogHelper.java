/*
 * Shared constants and helpers that several parts reach through this name: the coroutine context
 * key of a job (KIND_SEVENTH), a marker value for an unsegmented text (KIND_THIRD), the focus mode
 * of layout previews (PREVIEW), the server catalog cache (fetchWithCache, the wallpaper catalog)
 * and the lock around it (PlayCoreLogger), where a wallpaper's downloaded image is kept, and the check that a class can be instantiated. The int
 * constructor records the kind a factory was made for.
 */
package app.core;

import android.content.Context;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.json.JSONObject;

public final class CatalogHelper implements Marker8 {
    public static final CatalogHelper INSTANCE = new CatalogHelper(0);
    public static final ContextKey KIND_SEVENTH = new ContextKey() {
        @Override
        public String toString() {
            return "Job";
        }
    };
    public static final Object KIND_THIRD = new Object();
    public static final Object PREVIEW = new Object();
    public static final Object PlayCoreLogger = new Object();

    public final int kind;

    public CatalogHelper(int kind) {
        this.kind = kind;
    }

    /** The downloaded image of a wallpaper, or null when it has not been downloaded. */
    public static File cachedImageFile(Context context, String wallpaperId) {
        File file = imageFile(context, wallpaperId);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Makes sure a wallpaper's image is on the device: a bundled asset or an image already kept
     * counts as ready; otherwise its address is downloaded into the image file. False when the
     * download fails.
     */
    public static boolean downloadWallpaper(Context context, SourceConfig source) {
        if (source.url == null || source.url.startsWith("asset://") || cachedImageFile(context, source.getKey()) != null) {
            return source.url != null;
        }
        File file = imageFile(context, source.getKey());
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(source.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                connection.disconnect();
            }
            return part.length() > 0 && part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }

    /**
     * A server JSON answer for path, kept in the catalog cache under kind. A kept answer younger
     * than maxAgeMs is given as it is (cached); otherwise the server is asked, with the kept ETag,
     * and its answer is kept. When the server can't be reached or gives no JSON, the kept answer
     * is given however old (cached); null when none is kept.
     */
    public static ConfigPayload fetchWithCache(Context context, String kind, String path, long maxAgeMs) {
        File file = cacheFile(context, kind, path);
        JSONObject kept = readEntry(file);
        JSONObject keptJson = kept != null ? kept.optJSONObject("json") : null;
        if (keptJson != null && System.currentTimeMillis() - kept.optLong("fetchedAt") < maxAgeMs) {
            return new ConfigPayload(keptJson, keptJson.optBoolean("ok", true), true);
        }
        try {
            HttpResult result = ApiClient.errorMatcher.getApiClient(context)
                    .fetchConditional(path, keptJson != null ? kept.optString("etag", null) : null, false);
            int status = result.getStatusCode();
            JSONObject json = status == 304 ? keptJson : (status >= 200 && status < 300 ? result.getJson() : null);
            if (json != null) {
                JSONObject entry = new JSONObject().put("json", json).put("fetchedAt", System.currentTimeMillis());
                if (result.getEtag() != null) {
                    entry.put("etag", result.getEtag());
                }
                synchronized (PlayCoreLogger) {
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), entry.toString().getBytes(StandardCharsets.UTF_8));
                }
                return new ConfigPayload(json, json.optBoolean("ok", true), false);
            }
        } catch (Exception e) {
            // offline or refused: the kept answer below
        }
        return keptJson != null ? new ConfigPayload(keptJson, keptJson.optBoolean("ok", true), true) : null;
    }

    /** The wallpaper catalog as kept from the last fetch, or null when none is kept. */
    public static WallpaperCatalog readCatalog(Context context) {
        JSONObject kept = readEntry(cacheFile(context, "wallpapers", WALLPAPER_CATALOG));
        JSONObject json = kept != null ? kept.optJSONObject("json") : null;
        WallpaperCatalog catalog = json == null ? WallpaperCatalog.EMPTY : CatalogUtils.parseCatalog(json.toString(), serverAssets(context), true);
        return catalog == WallpaperCatalog.EMPTY ? null : catalog;
    }

    /**
     * The server's wallpaper catalog through the catalog cache (kept for 3 hours); EMPTY when
     * there is none.
     */
    public static WallpaperCatalog loadRemoteCatalog(Context context) {
        ConfigPayload payload = fetchWithCache(context, "wallpapers", WALLPAPER_CATALOG, 10800000L);
        return payload == null ? WallpaperCatalog.EMPTY : CatalogUtils.parseCatalog(payload.json.toString(), serverAssets(context), false);
    }

    /** The answer kept for path under kind, however old, or null when none is kept. */
    public static CatalogEntry readCached(Context context, String kind, String path) {
        JSONObject kept = readEntry(cacheFile(context, kind, path));
        JSONObject json = kept != null ? kept.optJSONObject("json") : null;
        return json == null ? null : new CatalogEntry(json, kept.optLong("fetchedAt"));
    }

    private static final String WALLPAPER_CATALOG = "/assets/wallpapers/catalog.json";

    /** Where the catalog cache keeps the answer for path under kind. */
    private static File cacheFile(Context context, String kind, String path) {
        return new File(new File(context.getFilesDir(), "catalog-cache"), kind + "-" + Integer.toHexString(path.hashCode()) + ".json");
    }

    /** A kept cache entry (json, fetchedAt, etag), or null when none can be read. */
    private static JSONObject readEntry(File file) {
        synchronized (PlayCoreLogger) {
            try {
                return file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** The wallpaper server's assets address, which catalog image paths are resolved against. */
    private static String serverAssets(Context context) {
        return StringUtils.trimTrailing(ApiClient.errorMatcher.getApiClient(context).getBaseUrl(), '/') + "/assets";
    }

    /** Where a wallpaper's image is kept: files/wallpapers/ under its id. */
    private static File imageFile(Context context, String wallpaperId) {
        return new File(new File(context.getFilesDir(), "wallpapers"), wallpaperId.replace('/', '_'));
    }

    /**
     * Why a class cannot be instantiated, or null when it can: interfaces and abstract classes
     * have no instances to allocate.
     */
    public static String describeUninstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName();
        }
        return null;
    }
}
