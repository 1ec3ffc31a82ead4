/*
 * Bitmap helpers of the rounded image cards. loadFirstFrame gives the still first frame of the
 * launcher's galaxy wallpaper at the display's size, drawn once and then read from its cache.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap loadFirstFrame(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return ChannelHelper.PRIMARY.loadWallpaper(context, metrics.widthPixels, metrics.heightPixels);
    }
}
