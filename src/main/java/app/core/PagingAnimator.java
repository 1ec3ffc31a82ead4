/*
 * Holds mutable animation values tied to one PagingIndicator. reset copies the starting size and
 * offset from the indicator, zeroes velocity, offset and alpha, and refreshes the color.
 * updateColor must run after alpha changes so that argbColor stays in step with it.
 */
package app.core;

import android.graphics.Color;

import androidx.leanback.widget.PagingIndicator;
import androidx.leanback.widget.PagingIndicatorInternals;

public final class PagingAnimator {
   public final PagingIndicator indicator;
   public float startDotSize;
   public float startOffset;
   public float velocity;
   public float offset;
   public float alpha;
   public float endOffset;
   public float scale;
   public float direction;
   public int argbColor;

   public PagingAnimator(PagingIndicator indicator) {
      this.indicator = indicator;
      this.scale = 1.0F;
      // direction is 1 or -1, chosen by the indicator's left-to-right flag.
      this.direction = PagingIndicatorInternals.isLtr(this.indicator) ? 1.0F : -1.0F;
   }

   public final void reset() {
      this.velocity = 0.0F;
      this.offset = 0.0F;
      this.startDotSize = PagingIndicatorInternals.dotDiameter(this.indicator);
      this.startOffset = PagingIndicatorInternals.dotRadius(this.indicator);
      // endOffset scales startOffset by the indicator's arrow-to-background ratio.
      this.endOffset = this.startOffset * PagingIndicatorInternals.arrowToBgRatio(this.indicator);
      this.alpha = 0.0F;
      this.updateColor();
   }

   public final void updateColor() {
      // alpha in 0..1 maps to 0..255; for example, 0.5 gives Math.round(127.5) = 128. The RGB
      // channels come from the indicator's selected dot colour.
      int alpha = Math.round(this.alpha * (float)255);
      int color = PagingIndicatorInternals.dotFgSelectColor(this.indicator);
      this.argbColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
   }
}
