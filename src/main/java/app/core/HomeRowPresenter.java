/*
 * The leanback row presenter that draws every home row, with its select effect readable as a
 * property beside the shadow flag.
 */
package app.core;

import androidx.leanback.widget.ListRowPresenter;

public class HomeRowPresenter extends ListRowPresenter {
    public HomeRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public final boolean getSelectEffectEnabled() {
        return isSelectEffectEnabled();
    }
}
