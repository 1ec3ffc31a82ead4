/*
 * A FrameLayout whose height is capped at a maximum fixed at construction, while its width follows
 * whatever spec the parent passes.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class FixedWidthFrame extends FrameLayout {
   public final int maxHeight;

   public FixedWidthFrame(Activity activity, int maxHeight) {
      super(activity);
      this.maxHeight = maxHeight;
   }

   // Measures with the given width spec and caps the height at maxHeight.
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so children may end up shorter than maxHeight;
      // the incoming height spec is ignored entirely.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE));
   }
}
