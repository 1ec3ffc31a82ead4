/*
 * A Glide target on an ImageView that only names the view whose pending load is cleared; it
 * shows nothing itself.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageClearTarget extends CustomViewTarget<ImageView, Drawable> {
    public ImageClearTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }
}
