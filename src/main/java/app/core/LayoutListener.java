/*
 * Declares a per-child layout callback that can return padding through an array.
 */
package app.core;

import android.view.View;

public interface LayoutListener extends ViewLayoutBase {
    void layoutChild(View view, int i, int i2, int i3, int i4, int paddingTop, int[] outPadding);
}
