/*
 * Immutable tile grid settings fixed at construction; the offsets array reference is stored
 * exactly as given, not copied.
 */
package app.core;

public final class TileLayout {
   public final int spanCount;
   public final boolean wrapContent;
   public final int gravity;
   public final int padding;
   public final int[] offsets;
   public final int mode;

   public TileLayout(int spanCount, boolean wrapContent, int gravity, int padding, int[] offsets, int mode) {
      this.spanCount = spanCount;
      this.wrapContent = wrapContent;
      this.gravity = gravity;
      this.padding = padding;
      this.offsets = offsets;
      this.mode = mode;
   }
}
