/*
 * Drawable base that paints its bounds with the caller's paint, as a circle or as a rectangle,
 * chosen by the shape code fixed at construction.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class ShapeDecoration extends DrawableBase {

   public final int shape;

   public ShapeDecoration(int shape) {
      super();
      this.shape = shape;
   }

   @Override
   public final void draw(Canvas canvas, Paint paint) {
      switch (this.shape) {
         case 0:
            Rect circleBounds = this.bounds;
            if (circleBounds != null) {
               // Shape 0 draws the largest centred circle that fits, so 200x100 bounds give radius
               // 50; any other code fills the rectangle, and null bounds draw nothing.
               int radius = Math.min(circleBounds.width(), this.bounds.height()) / 2;
               canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), radius, paint);
            }
            break;
         default:
            Rect rectBounds = this.bounds;
            if (rectBounds != null) {
               canvas.drawRect(rectBounds, paint);
            }
      }
   }
}
