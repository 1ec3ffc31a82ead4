/*
 * The picture of an app tile, looked up for one app: its banner, or its icon when it has none,
 * through AppHelper's cache.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class PlaybackPipeline {
    public final AppInfo3 app;

    private PlaybackPipeline(AppInfo3 app) {
        this.app = app;
    }

    public static PlaybackPipeline load(AppInfo3 app) {
        return new PlaybackPipeline(app);
    }

    public Drawable resolve(Context context) {
        return AppHelper.loadBanner(context.getPackageManager(), app.packageName);
    }
}
