/*
 * Loads one app's icon for RailContext.loadAppIcon on the loader's executor. The icon goes into
 * the icon cache under its key; then, on the loader's main-thread handler, the key leaves the
 * pending set and the row listener is handed the key, so the rows showing that app bind the
 * cached icon. A failed load caches nothing, and the key still leaves the pending set so a later
 * call retries. kind 0 is the only kind.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.LruCache;

import java.util.HashSet;

public final class AppIconCacheTask implements Runnable {
    public final RailContext loader;
    public final ApplicationInfo applicationInfo;
    public final String key;
    public final int kind;

    public AppIconCacheTask(RailContext loader, ApplicationInfo applicationInfo, String key, int kind) {
        this.loader = loader;
        this.applicationInfo = applicationInfo;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Drawable icon = applicationInfo.loadIcon((PackageManager) loader.declaredSingles);
            if (icon != null) {
                ((LruCache) loader.cache).put(key, icon);
            }
        } finally {
            ((Handler) loader.declaredSets).post(() -> {
                ((HashSet) loader.delegate).remove(key);
                ((Mapper) loader.declaredProviders).invoke(key);
            });
        }
    }
}
