/*
 * Tracks when a RecyclerView starts and stops scrolling on behalf of a PagerState. It mirrors the
 * scrolling flag into the pivot helper and records the pivot position when scrolling starts. When
 * scrolling stops it fires a selection change and empties a bounded scope's queue.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
  public int lastPosition;
  public final PagerState owner;
  public boolean scrolling;

  public ScrollStateListener(PagerState owner) {
    this.owner = owner;
    // -1 means no position was recorded at scroll start.
    this.lastPosition = -1;
  }

  @Override
  public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
    final PagerState pagerState = this.owner;
    final DpadFocusHelper focusHelper = pagerState.focusHelper;
    final DpadPivotHelper dpadPivotHelper = pagerState.pivotHelper;
    // Any state other than 0 (idle) counts as scrolling, so both dragging and settling do.
    dpadPivotHelper.scrolling = (newState != 0);
    final boolean scrolling = this.scrolling;
    this.scrolling = (newState != 0);
    // Only idle-to-scrolling and scrolling-to-idle transitions act; a change from dragging to
    // settling does nothing further.
    if (scrolling != this.scrolling) {
      if (this.scrolling) {
        this.lastPosition = focusHelper.pivotPosition;
      } else if (this.lastPosition != -1) {
        focusHelper.dispatchSelectionChanged();
        this.lastPosition = -1;
      }
      if (!this.scrolling) {
        final Scope scope = pagerState.scope;
        if (scope.isBounded()) {
          ((LinkedList) scope.queue).clear();
        }
      }
    }
  }
}
