/*
 * Holder of the add-apps tile: content is the label shown only while the tile has focus, and
 * overlayView the dimming overlay that binding hides.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.tv.R;

public final class AddAppsViewHolder extends ViewHolder2 {
    public final View content;
    public final View overlayView;

    public AddAppsViewHolder(View view) {
        super(view);
        this.content = view.findViewById(R.id.tv_app_name);
        this.overlayView = view.findViewById(R.id.overlay_add_remove);
    }
}
