/*
 * The preview player's video view: a media3 PlayerView that also shows still images. Image
 * callbacks arrive on any thread and are posted to handler, which runs deliver on the main thread
 * to put the bitmap into the view's image view.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

public class BitmapHandler extends PlayerView {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapHandler(Context context) {
        super(context);
    }

    /** Shows bitmap in the view's image view, if its layout has one. */
    public static void deliver(BitmapHandler view, Bitmap bitmap) {
        int id = view.getResources().getIdentifier("exo_image", "id", view.getContext().getPackageName());
        View image = id == 0 ? null : view.findViewById(id);
        if (image instanceof ImageView) {
            ((ImageView) image).setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        }
    }
}
