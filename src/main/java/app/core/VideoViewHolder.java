/*
 * Finds the banner image and the title, actor and description text views once, when the holder is
 * built, so binding can reuse them without repeated lookups.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

/**
 * ViewHolder for video list items.
 */
public final class VideoViewHolder extends ViewHolder2 {

    public final ImageView bannerImage;
    public final TextView titleView;
    public final TextView actorView;
    public final TextView descriptionView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the layout, which would leave the
        // matching field null.
        bannerImage = itemView.findViewById(R.id.banner_image);
        titleView = itemView.findViewById(R.id.tv_video_title);
        actorView = itemView.findViewById(R.id.tv_video_actor);
        descriptionView = itemView.findViewById(R.id.tv_video_description);
    }
}
