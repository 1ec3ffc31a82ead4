/*
 * Layout facts that a D-pad pivot layout shares with its helpers: the layout manager and its
 * RecyclerView, whether a layout is still pending, whether a scroll is running, the scroll speed
 * config, and startAligner, which measures children and the parent along the scrolling axis
 * (dimensionOf measures across it).
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

public final class DpadPivotHelper {
    public final PivotLayoutManager layoutManager;
    public final Aligner startAligner;
    public final Config config = new Config();
    public RecyclerView recyclerView;
    public boolean needsLayout;
    public boolean scrolling;

    public DpadPivotHelper(PivotLayoutManager layoutManager, int orientation) {
        this.layoutManager = layoutManager;
        this.startAligner = new Aligner(layoutManager, orientation);
    }

    /** The layout position of a child view. */
    public static int getItemPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }

    public View getFirstChild() {
        return this.layoutManager.getChildCount() == 0 ? null : this.layoutManager.getChildAt(0);
    }

    public View getLastChild() {
        int count = this.layoutManager.getChildCount();
        return count == 0 ? null : this.layoutManager.getChildAt(count - 1);
    }

    /** Scroll speed settings; speedFactor scales the time a smooth scroll takes per pixel. */
    public static final class Config {
        public float speedFactor = 1.0f;
    }

    /** Child and parent edges and sizes along the scrolling axis, margins and decorations included. */
    public static final class Aligner {
        public final RecyclerView.LayoutManager layoutManager;
        public final OrientationHelper helper;

        public Aligner(RecyclerView.LayoutManager layoutManager, int orientation) {
            this.layoutManager = layoutManager;
            this.helper = OrientationHelper.createOrientationHelper(layoutManager, orientation);
        }

        public int measureSize(View view) {
            return this.helper.getDecoratedMeasurement(view);
        }

        public int dimensionOf(View view) {
            return this.helper.getDecoratedMeasurementInOther(view);
        }

        public int startOf(View view) {
            return this.helper.getDecoratedStart(view);
        }

        public int endOf(View view) {
            return this.helper.getDecoratedEnd(view);
        }

        public int parentStart() {
            return this.helper.getStartAfterPadding();
        }

        public int parentEnd() {
            return this.helper.getEndAfterPadding();
        }

        public int endPadding() {
            return this.helper.getEndPadding();
        }

        public int getItemCount() {
            return this.layoutManager.getItemCount();
        }
    }
}
