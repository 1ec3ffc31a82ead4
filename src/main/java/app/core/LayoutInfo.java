/*
 * What the layout recycler needs to know of a D-pad list's layout: its layout manager and the
 * orientation helper that measures children along the scroll axis.
 */
package app.core;

import androidx.recyclerview.widget.OrientationHelper;

public final class LayoutInfo {
    public final BaseLayoutManager layoutManager;
    public final OrientationHelper orientationHelper;

    public LayoutInfo(BaseLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
    }
}
