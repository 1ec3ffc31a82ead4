/*
 * The holder of one program tile in TileAdapter: the card frame, its poster, title and subtitle,
 * and the progress track with its fill.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class TileHolder extends ItemHolder {
    public final FrameLayout container;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final FrameLayout progressTrack;
    public final View progressFill;

    public TileHolder(FrameLayout container, ImageView image, TextView title, TextView subtitle, FrameLayout progressTrack, View progressFill) {
        super(container);
        this.container = container;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.progressTrack = progressTrack;
        this.progressFill = progressFill;
    }
}
