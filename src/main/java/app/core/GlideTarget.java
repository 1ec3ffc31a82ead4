/*
 * Glide's target for a plain ImageView that shows drawables; clearing it drops the request that
 * was loading into the view.
 */
package app.core;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class GlideTarget extends DrawableImageViewTarget {
    public GlideTarget(ImageView view) {
        super(view);
    }
}
