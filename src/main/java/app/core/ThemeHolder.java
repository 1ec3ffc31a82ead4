/*
 * A tile of the theme store grid: the view of the tile and the image view its theme's picture is
 * shown in. ThemeImageLoader reads imageView before loading, so a tile that was bound to another
 * theme meanwhile keeps its own picture.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThemeHolder(View itemView, ImageView imageView) {
        super(itemView);
        this.imageView = imageView;
    }
}
