/*
 * The view holder of an app card made by LogoCardBinder: the banner image, the app name, and the
 * logo card with its logo image that stands in when an app has no banner. callback is the focus
 * handling the presenter attaches to the holder.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class AppItemHolder extends ViewHolder2 {
    public final ImageView imageView;
    public final TextView titleView;
    public final View placeholderView;
    public final ImageView fallbackView;
    public HolderCallback callback;

    public AppItemHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.banner_image);
        this.titleView = (TextView) view.findViewById(R.id.tv_app_name);
        this.placeholderView = view.findViewById(R.id.logo_card_frame);
        this.fallbackView = (ImageView) view.findViewById(R.id.logo_image);
    }
}
