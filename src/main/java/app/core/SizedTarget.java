/*
 * A Glide target of a fixed size that hands the loaded drawable, or null when loading fails, to
 * a callback; clearing it hands on nothing, the callback's view keeps what it shows.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SizedTarget extends CustomTarget<Drawable> {
    public final Mapper callback;

    public SizedTarget(Mapper callback, int width, int height) {
        super(width, height);
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        callback.invoke(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        callback.invoke(null);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
