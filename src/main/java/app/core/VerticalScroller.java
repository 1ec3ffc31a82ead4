/*
 * A studio section of rows scrolled up and down; a focused tile is brought into view with
 * focusMargin pixels of room above and below.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ScrollView;

public final class VerticalScroller extends ScrollView {
    public final int focusMargin;

    public VerticalScroller(Context context, int focusMargin) {
        super(context);
        this.focusMargin = focusMargin;
        setVerticalScrollBarEnabled(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Rect widened = new Rect(rect);
        widened.inset(0, -focusMargin);
        return super.computeScrollDeltaToGetChildRectOnScreen(widened);
    }
}
