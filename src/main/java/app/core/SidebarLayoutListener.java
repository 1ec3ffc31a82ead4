/*
 * The sidebar layout's padding listener on the rows and their scroller: each size change sets the
 * rows' bottom padding to SpotlightFragment.computeBottomPadding, so the last row can scroll up to
 * the top. There is no header here, so the top padding stays as it is.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

public final class SidebarLayoutListener implements View.OnLayoutChangeListener {
    public final SpotlightFragment fragment;
    public final VariantScrollView rowsScroller;
    public final LinearLayout rows;

    public SidebarLayoutListener(SpotlightFragment fragment, VariantScrollView rowsScroller, LinearLayout rows) {
        this.fragment = fragment;
        this.rowsScroller = rowsScroller;
        this.rows = rows;
    }

    public SidebarLayoutListener(VariantScrollView rowsScroller, SpotlightFragment fragment, LinearLayout rows) {
        this(fragment, rowsScroller, rows);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int padding = fragment.computeBottomPadding(rowsScroller, rows);
        if (rows.getPaddingBottom() != padding) {
            rows.setPadding(rows.getPaddingLeft(), rows.getPaddingTop(), rows.getPaddingRight(), padding);
        }
    }
}
