/*
 * Cursor for laying out list children: getNextView returns the view for currentPosition and
 * advances the cursor. Views come from the recycler, or from scrapped holders when a scrap list is
 * set. In scrap mode the cursor jumps to the nearest scrapped position ahead in itemDirection
 * instead of stepping by one.
 */
package app.core;

import android.view.View;

import java.util.List;

public final class LayoutState2 {
  public int availableSpace;
  public int endOffset;
  public int startOffset;
  public int scrollingOffset;
  public int extraSpace;
  public int currentPosition;
  public int layoutStart;
  public int itemDirection;
  public int stateItemCount;
  public boolean isPreLayout;
  public List scrapList;
  public boolean isRecycling;

  public final View getNextView(final RecyclerPool recycler) {
    // In scrap mode only scrapped holders are used; removed ones are skipped, and null is returned
    // when none sits at currentPosition, which ends the pass.
    if (this.scrapList != null) {
      int size = this.scrapList.size();
      for (int i = 0; i < size; i++) {
        final View view = ((ViewHolder) this.scrapList.get(i)).itemView;
        final ChildLayoutParams childLayoutParams =
          (ChildLayoutParams) view.getLayoutParams();
        if (!childLayoutParams.anchor.isRemoved() &&
          this.currentPosition ==
            childLayoutParams.anchor.getLayoutPosition()) {
          this.updatePositionFromScrap(view);
          return view;
        }
      }
      return null;
    }

    // The recycler supplies the view and the cursor then moves by itemDirection, e.g. position 5
    // with itemDirection -1 becomes 4.
    final View view = recycler.getViewForPosition(this.currentPosition);
    this.currentPosition += this.itemDirection;
    return view;
  }

  /**
   * Sets currentPosition to the nearest non-removed scrapped view other than view at or ahead of
   * it, or to -1 if none. Distance is (position - currentPosition) * itemDirection, so with
   * currentPosition 4 and direction 1 a holder at 7 has distance 3, while one at 2 is negative and
   * ignored.
   */
  public final void updatePositionFromScrap(final View view) {
    final int size = this.scrapList.size();
    int e = Integer.MAX_VALUE;
    boolean b = false;
    View view2 = null;
    for (int i = 0; i < size; i++) {
      final View view3 = ((ViewHolder) this.scrapList.get(i)).itemView;
      final ChildLayoutParams childLayoutParams =
        (ChildLayoutParams) view3.getLayoutParams();
      if (view3 != view) {
        if (!childLayoutParams.anchor.isRemoved()) {
          final int preLayoutPosition =
            (childLayoutParams.anchor.getLayoutPosition() -
              this.currentPosition) * this.itemDirection;
          if (preLayoutPosition >= 0) {
            if (preLayoutPosition < e) {
              // Distance 0 is the closest possible, so the search stops there.
              if (preLayoutPosition == 0) {
                b = true;
              }
              if (b) {
                view2 = view3;
                break;
              }
              view2 = view3;
              e = preLayoutPosition;
            }
          }
        }
      }
    }
    if (view2 == null) {
      this.currentPosition = -1;
    } else {
      this.currentPosition =
        ((ChildLayoutParams) view2.getLayoutParams()).anchor.getLayoutPosition();
    }
  }
}
