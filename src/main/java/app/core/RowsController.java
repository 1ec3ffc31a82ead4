/*
 * An overlay laid over the home rows and anchored at one view: focus inside the anchor scrolls the
 * rows to it, and dispose takes the overlay off its parent when the rows' views go.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class RowsController {
    public final View anchorView;
    public final View overlay;

    public RowsController(View anchorView, View overlay) {
        this.anchorView = anchorView;
        this.overlay = overlay;
    }

    public void dispose() {
        if (this.overlay != null && this.overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.overlay.getParent()).removeView(this.overlay);
        }
    }
}
