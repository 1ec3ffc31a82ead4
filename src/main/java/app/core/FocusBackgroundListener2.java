/*
 * Focus listener that swaps a view's background: gaining focus installs a fresh outline drawable
 * from the WeatherWidgetFragment, and losing it sets the background to null, which removes
 * whatever the view had before.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class FocusBackgroundListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final WeatherWidgetFragment drawableProvider;

    public FocusBackgroundListener2(WeatherWidgetFragment weatherWidgetFragment, int i) {
        mode = i;
        drawableProvider = weatherWidgetFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        // Every mode value takes the same steps.
        int index = mode;
        Object background;
        switch (index) {
            case 0:
                if (isFocused) {
                    // createChipBackground is called on each focus gain and never cached.
                    background = drawableProvider.createChipBackground();
                } else {
                    background = null;
                }
                view.setBackground((Drawable) background);
                return;
            default:
                if (isFocused) {
                    background = drawableProvider.createChipBackground();
                } else {
                    background = null;
                }
                view.setBackground(((Drawable) background));
        }
    }
}
