/*
 * The views of the generated wallpaper's preview overlay, and the wallpaper it shows once
 * showPreview has set it.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The seven views are fixed by the constructor, so one binding serves one overlay for its whole
 * life; only wallpaper can change.
 */
public final class PreviewBinding {
    public final FrameLayout scrim;
    public final ImageView image;
    public final TextView infoTitle;
    public final TextView statusText;
    public final ProgressBar spinner;
    public final TextView setBtn;
    public final TextView regenBtn;
    /**
     * Null from construction until showPreview sets it; anything reading it before then gets null.
     */
    public AiWallpaper wallpaper;

    /**
     * Stores each view as given; none is checked for null.
     */
    public PreviewBinding(FrameLayout scrim, ImageView image, TextView infoTitle, TextView statusText, ProgressBar spinner,
            TextView setBtn, TextView regenBtn) {
        this.scrim = scrim;
        this.image = image;
        this.infoTitle = infoTitle;
        this.statusText = statusText;
        this.spinner = spinner;
        this.setBtn = setBtn;
        this.regenBtn = regenBtn;
    }
}
