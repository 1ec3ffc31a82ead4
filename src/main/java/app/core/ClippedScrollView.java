/*
 * A scroll view that clips child drawing to its padded area and caps its measured height at the
 * stored width value.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ScrollView;

public final class ClippedScrollView extends ScrollView {
      public final int initialWidth;
      /**
       * Starts equal to initialWidth and can be changed; the next measure pass uses the new value.
       */
      public int width;

      public ClippedScrollView(Context context, int i) {
          super(context);
          this.initialWidth = i;
          this.width = i;
      }

      @Override
      public final void dispatchDraw(Canvas canvas) {
          int save = canvas.save();
          // The canvas is in scrolled content coordinates, so the clip is offset by the scroll
          // position. For example, scrollY 200, paddingTop 10, height 500 and paddingBottom 10
          // clip rows 210 to 690.
          canvas.clipRect(getScrollX() + getPaddingLeft(), getScrollY() + getPaddingTop(), (getScrollX() + getWidth()) - getPaddingRight(), (getScrollY() + getHeight()) - getPaddingBottom());
          super.dispatchDraw(canvas);
          canvas.restoreToCount(save);
      }

      @Override
      public final void onMeasure(int i, int i2) {
          // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the height is at most width pixels,
          // whatever height spec the parent passed.
          super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(this.width, Integer.MIN_VALUE));
      }
  }
