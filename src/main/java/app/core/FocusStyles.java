/*
 * Focus outlines: applyOutline gives a view a rounded stroke as its background that shows only
 * while the view has focus. The view's earlier focus listener is still called.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class FocusStyles {
    private FocusStyles() {
    }

    public static void applyOutline(View view, float cornerRadiusDp, OutlineStyle style, float strokeWidthDp) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(cornerRadiusDp * density);
        outline.setColor(0);
        outline.setStroke(Math.max(1, (int) (strokeWidthDp * density)), style.color);
        outline.setAlpha(view.hasFocus() ? 255 : 0);
        view.setBackground(outline);
        View.OnFocusChangeListener previous = view.getOnFocusChangeListener();
        view.setOnFocusChangeListener((v, hasFocus) -> {
            outline.setAlpha(hasFocus ? 255 : 0);
            if (previous != null) {
                previous.onFocusChange(v, hasFocus);
            }
        });
    }
}
