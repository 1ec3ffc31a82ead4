/*
 * The horizontal scroller of the home carousels: Android's HorizontalScrollView.
 */
package app.core;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class CarouselScrollView extends HorizontalScrollView {
    public CarouselScrollView(Context context) {
        super(context);
    }
}
