/*
 * The view holder of a trending video row item (layout item_yt_trending): its thumbnail, title,
 * uploader line and view count.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class TrendingVideoViewHolder extends ViewHolder2 {
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView description;
    public final TextView viewCount;

    public TrendingVideoViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = itemView.findViewById(R.id.banner_image);
        this.title = itemView.findViewById(R.id.tv_video_title);
        this.description = itemView.findViewById(R.id.tv_video_actor);
        this.viewCount = itemView.findViewById(R.id.tv_video_description);
    }
}
