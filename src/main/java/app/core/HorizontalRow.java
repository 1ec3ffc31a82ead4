/*
 * A studio row of tiles scrolled sideways. With scrollToFocus a focused tile is brought into view
 * with focusMargin pixels of room on either side; without it the row keeps its place. fadeEdges
 * fades the row's ends over the same length.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.widget.HorizontalScrollView;

public final class HorizontalRow extends HorizontalScrollView {
    public final boolean scrollToFocus;
    public final int focusMargin;

    public HorizontalRow(Context context, boolean scrollToFocus, boolean fadeEdges, int focusMargin) {
        super(context);
        this.scrollToFocus = scrollToFocus;
        this.focusMargin = focusMargin;
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalFadingEdgeEnabled(fadeEdges);
        if (fadeEdges) {
            setFadingEdgeLength(focusMargin);
        }
    }

    @Override
    protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (!scrollToFocus) {
            return 0;
        }
        Rect widened = new Rect(rect);
        widened.inset(-focusMargin, 0);
        return super.computeScrollDeltaToGetChildRectOnScreen(widened);
    }
}
