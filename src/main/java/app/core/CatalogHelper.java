/*
 * Shared constants and helpers that several parts reach through this name: the coroutine context
 * key of a job (KIND_SEVENTH), a marker value for an unsegmented text (KIND_THIRD), the focus mode
 * of layout previews (PREVIEW), the lock around the server catalog cache (PlayCoreLogger), where a
 * wallpaper's downloaded image is kept, and the check that a class can be instantiated. The int
 * constructor records the kind a factory was made for.
 */
package app.core;

import android.content.Context;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
