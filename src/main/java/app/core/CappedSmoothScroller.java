/*
 * Smooth scroller for the host's RecyclerView that snaps to the target using the host's snap
 * distances. It also caps deceleration time and sets scrolling speed relative to screen density.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CappedSmoothScroller extends ScrollAnimator {
   public final RecyclerHost host;

   public CappedSmoothScroller(RecyclerHost host, Context context) {
      super(context);
      this.host = host;
   }

   @Override
   public final int calculateTimeForDeceleration(int distance) {
      // For example, a computed deceleration of 300 ms is cut to 100 ms.
      return Math.min(100, super.calculateTimeForDeceleration(distance));
   }

   @Override
   public final void onTargetFound(View targetView, ScrollAction action) {
      RecyclerHost host = this.host;
      int[] distances = host.distanceToSnap(host.recyclerView.getLayoutManager(), targetView);
      int dx = distances[0];
      int dy = distances[1];
      // Duration is based on the longer axis, so a diagonal snap takes as long as its larger
      // component.
      int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
      // A zero time means there is nothing to scroll, and the action is left unchanged.
      if(time > 0) {
         action.update(dx, dy, time, this.decelerateInterpolator);
      }
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
      // Milliseconds per pixel; at 400 dpi this is 0.25 ms, so denser screens scroll more pixels
      // per millisecond.
      return 100.0F / (float)metrics.densityDpi;
   }
}
