/*
 * The spotlight's row of quick action buttons, scrolled sideways: a HorizontalScrollView without
 * a scroll bar or fading edges, which brings the focused button into view.
 */
package app.core;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class QuickActionsScroller extends HorizontalScrollView {
    public QuickActionsScroller(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
