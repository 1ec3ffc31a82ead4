/*
 * The views of one app or rail tile of a studio layout, as TileFactory.createTileViews builds
 * them: the tile itself, its icon and its label.
 */
package app.core;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StudioTileViews {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;

    public StudioTileViews(LinearLayout container, ImageView icon, TextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
}
