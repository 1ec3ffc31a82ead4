/*
 * A horizontal scroller for a row of focusable tiles: when a tile takes focus the row scrolls so
 * that the tile shows with focusMarginPx of room on either side, where the content allows.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.widget.HorizontalScrollView;

public final class FocusableLayout extends HorizontalScrollView {
    public int focusMarginPx;

    public FocusableLayout(Context context) {
        super(context);
    }

    public final void setFocusMarginPx(int px) {
        this.focusMarginPx = px;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Rect widened = new Rect(rect);
        widened.inset(-focusMarginPx, 0);
        return super.computeScrollDeltaToGetChildRectOnScreen(widened);
    }
}
