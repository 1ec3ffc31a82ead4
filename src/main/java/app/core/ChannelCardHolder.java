/*
 * Keeps the parts of one channel program card that ChannelAdapter binds: the outer column, the
 * card frame, the poster, backdrop and channel logo images, the status chip, the progress bar and
 * the title and subtitle lines.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ChannelCardHolder extends ViewHolder {
    public final LinearLayout container;
    public final FrameLayout card;
    public final ImageView poster;
    public final ImageView backdrop;
    public final ImageView logo;
    public final TextView statusChip;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView subtitle;

    public ChannelCardHolder(LinearLayout container, FrameLayout card, ImageView poster, ImageView backdrop, ImageView logo,
            TextView statusChip, ProgressBar progress, TextView title, TextView subtitle) {
        super(container);
        this.container = container;
        this.card = card;
        this.poster = poster;
        this.backdrop = backdrop;
        this.logo = logo;
        this.statusChip = statusChip;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
    }
}
