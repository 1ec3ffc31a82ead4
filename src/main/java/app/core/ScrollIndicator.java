/*
 * The scroll thumbs of a RecyclerView: the view's size, whether each axis can scroll, each
 * thumb's place and length, and the visibility mode (0 hidden, 1 shown), which ScrollListener
 * kind 0 updates as the list scrolls. An axis whose view is shorter than the minimum thumb
 * length gets no thumb.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIndicator {
    public final RecyclerView scrollView;
    public final int minThumbLength;
    public int viewWidth;
    public int viewHeight;
    public boolean verticalScrollable;
    public boolean horizontalScrollable;
    public int state;
    public int thumbTop;
    public int thumbHeight;
    public int thumbLeft;
    public int thumbWidth;

    public ScrollIndicator(RecyclerView scrollView, int minThumbLength) {
        this.scrollView = scrollView;
        this.minThumbLength = minThumbLength;
        // The view's size is kept current, as the thumbs are measured against it.
        scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            viewWidth = right - left;
            viewHeight = bottom - top;
        });
    }

    public final int getMinThumbLength() {
        return minThumbLength;
    }

    /** Sets the mode and redraws the list, so the thumbs show or hide with it. */
    public final void setVisibilityMode(int mode) {
        this.state = mode;
        scrollView.invalidate();
    }
}
