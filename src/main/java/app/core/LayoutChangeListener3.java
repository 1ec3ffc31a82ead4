/*
 * Kept on a child that clips to a rounded outline: after each layout that changes its size, the
 * outline is recomputed for the new bounds.
 */
package app.core;

import android.view.View;

public final class LayoutChangeListener3 implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.invalidateOutline();
        }
    }
}
