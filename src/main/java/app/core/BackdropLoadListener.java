/*
 * Crossfades the home backdrop once its new image is ready: the back image fades in while the
 * front one fades out, then the two swap roles. A load that was overtaken by a newer URL, or
 * failed, leaves the backdrop as it is.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Objects;

public final class BackdropLoadListener implements RequestListener<Drawable> {
    public final HomeShelfFragment fragment;
    public final String url;
    public final ImageView image;
    public final long duration;

    public BackdropLoadListener(HomeShelfFragment fragment, String url, ImageView image, long duration) {
        this.fragment = fragment;
        this.url = url;
        this.image = image;
        this.duration = duration;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        if (!Objects.equals(url, fragment.backdropUrl) || fragment.backdropBack != image) {
            return false;
        }
        ImageView front = fragment.backdrop;
        front.animate().cancel();
        front.animate().alpha(0.0f).setDuration(duration).start();
        image.animate().alpha(1.0f).setDuration(duration).start();
        fragment.backdrop = image;
        fragment.backdropBack = front;
        return false;
    }
}
