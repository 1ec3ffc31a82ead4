/*
 * Layout facts that a D-pad pivot layout shares with its helpers: the PivotLayoutState of its
 * layout manager, built for one orientation (0 horizontal, 1 vertical), with whether a layout is
 * still pending and whether a scroll is running. Its config carries the scroll speed, and its
 * startAligner measures children and the parent along the scrolling axis (dimensionOf measures
 * across it).
 */
package app.core;

import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

public final class DpadPivotHelper extends PivotLayoutState {
    public boolean needsLayout;
    public boolean scrolling;

    public DpadPivotHelper(PivotLayoutManager layoutManager, int orientation) {
        super(layoutManager, configFor(orientation));
    }

    private static ModeState configFor(int orientation) {
        ModeState config = new ModeState();
        config.mode = orientation;
        return config;
    }
}
