/*
 * Reruns SpotlightFragment.applyRowsPadding whenever the header, the rows' scroller or the rows
 * change size, so the first row stays below the header and the last can scroll to the top. The
 * kind tells which of the header (0) and the scroller (1) it listens to; the constructor without a
 * kind listens to the rows.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

public final class SpotlightLayoutListener implements View.OnLayoutChangeListener {
    public final SpotlightFragment fragment;
    public final VariantScrollView rowsScroller;
    public final LinearLayout rows;
    public final LinearLayout header;
    public final int kind;

    public SpotlightLayoutListener(SpotlightFragment fragment, VariantScrollView rowsScroller, LinearLayout rows, LinearLayout header, int kind) {
        this.fragment = fragment;
        this.rowsScroller = rowsScroller;
        this.rows = rows;
        this.header = header;
        this.kind = kind;
    }

    public SpotlightLayoutListener(LinearLayout rows, LinearLayout header, VariantScrollView rowsScroller, SpotlightFragment fragment) {
        this(fragment, rowsScroller, rows, header, 2);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SpotlightFragment.applyRowsPadding(rows, header, rowsScroller, fragment);
    }
}
