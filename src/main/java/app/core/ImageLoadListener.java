/*
 * Glide's listener for the image loads of a channel card or the image viewer. It leaves both the
 * loaded image and a failure to Glide, which shows the image or the error drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ImageLoadListener(Object owner) {
        this(owner, null, 0);
    }

    public ImageLoadListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
