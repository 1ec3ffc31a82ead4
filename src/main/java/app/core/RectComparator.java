/*
 * Comparator that orders accessibility nodes by their bounds in parent, top first and then by
 * horizontal position. The reversed flag flips only the left and right comparisons. The owner is
 * stored but never read by compare.
 */
package app.core;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Comparator;

public final class RectComparator implements Comparator {
   /**
    * Scratch rectangles are filled and reused on every compare call, so a single instance must not
    * serve two sorts running at the same time.
    */
   public final Rect firstBounds = new Rect();
   public final Rect secondBounds = new Rect();
   public final boolean reversed;
   public final LockObject owner;

   public RectComparator(boolean reversed, LockObject owner) {
      this.reversed = reversed;
      this.owner = owner;
   }

   // Orders by top, then left (mirrored when reversed), then bottom, then right (mirrored when reversed).
   @Override
   public final int compare(Object o1, Object o2) {
      AccessibilityNodeInfoCompat first = (AccessibilityNodeInfoCompat) o1;
      Rect firstBounds = this.firstBounds;
      first.getBoundsInParent(firstBounds);
      AccessibilityNodeInfoCompat second = (AccessibilityNodeInfoCompat) o2;
      Rect secondBounds = this.secondBounds;
      second.getBoundsInParent(secondBounds);
      if (firstBounds.top < secondBounds.top) {
         return -1;
      }
      if (firstBounds.top > secondBounds.top) {
         return 1;
      }
      if (firstBounds.left < secondBounds.left) {
         // Example: when both tops are equal, left 10 against left 20 gives -1, and gives 1 when
         // reversed is set.
         return this.reversed ? 1 : -1;
      }
      if (firstBounds.left > secondBounds.left) {
         return this.reversed ? -1 : 1;
      }
      if (firstBounds.bottom < secondBounds.bottom) {
         return -1;
      }
      if (firstBounds.bottom > secondBounds.bottom) {
         return 1;
      }
      if (firstBounds.right < secondBounds.right) {
         return this.reversed ? 1 : -1;
      }
      if (firstBounds.right > secondBounds.right) {
         return this.reversed ? -1 : 1;
      }
      return 0;
   }
}
