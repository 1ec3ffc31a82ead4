/*
 * A ScrollView whose focus scrolling, arrow-key handling and measuring change with the variant
 * given at construction. Variants 0, 1, 2 and 4 never scroll to bring a focused child into view.
 * Variant 2 also moves focus with arrow keys without scrolling. Variant 3 caps its height at 78%
 * of the screen.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.widget.ScrollView;

public final class VariantScrollView extends ScrollView {
    public final int variant;

    public VariantScrollView(Context context, int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 4:
                // Returning 0 stops ScrollView from scrolling automatically when a child requests
                // a rectangle or gains focus.
                return 0;
            default:
                return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
    }

    @Override
    public final boolean arrowScroll(int i) {
        switch (variant) {
            case 2:
                View view = findFocus();
                View view2 = FocusFinder.getInstance().findNextFocus(this, view, i);
                // Returns false when no other view lies in that direction, leaving the key event
                // unconsumed so it can move focus out of this view.
                if (view2 == null || view2 == view) {
                    return false;
                }
                return view2.requestFocus(i);
        }
        return super.arrowScroll(i);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        switch (this.variant) {
            case 3:
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST; on a 1920-pixel-tall display the limit
                // is (int) 1497.6 = 1497 pixels, and the incoming height spec is ignored.
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec((int) (getResources().getDisplayMetrics().heightPixels * 0.78f), Integer.MIN_VALUE));
                break;
            default:
                super.onMeasure(i, i2);
                break;
        }
    }
}
