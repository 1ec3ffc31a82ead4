/*
 * Handles D-pad key-down events for KidsHomeFragment in one of two modes, fixed by which
 * constructor is used. In both modes, up moves focus to a stored view, and left or right at the
 * first or last index shifts the focused view through shiftView. On down, mode 0 jumps to the
 * visible row view horizontally nearest the focused one, while mode 1 calls moveFocusDown or
 * moveFocusUp depending on focusRowIndex. Unhandled keys and key-up events return false, so
 * default focus handling still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyNavigationListener implements View.OnKeyListener {
  /**
   * 0 when built with (int, fragment) and 1 when built with (fragment, int); the argument order
   * alone picks the mode.
   */
  public final int mode;
  
  public final int index;
  
  public final KidsHomeFragment owner;
  
  public KeyNavigationListener(int paramInt, KidsHomeFragment paramKidsHomeFragment) {
    this.mode = 0;
    this.index = paramInt;
    this.owner = paramKidsHomeFragment;
  }
  
  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
    boolean bool3 = true;
    switch (this.mode) {
      case 0: {
        // Action 0 is KeyEvent.ACTION_DOWN, and 19 to 22 are the D-pad up, down, left and right
        // key codes.
        if (paramKeyEvent.getAction() == 0)
          switch (paramInt) {
            // Up goes to the account button above the rows (emptyMessageView); consumed even when
            // that is null, so up never falls through to default handling.
            case 19: {
              View view = this.owner.emptyMessageView;
              if (view != null)
                view.requestFocus(); 
              return bool3;
            } 
            case 20: {
              AppHelpers2.requireNonNull(paramView);
              ArrayList candidates = xk.d(this.owner.rowFocusables, this.owner.tileViews);
              ArrayList visibleViews = new ArrayList<>();
              int size = candidates.size();
              for (int i = 0; i < size; i++) {
                Object item = candidates.get(i);
                // 0 is View.VISIBLE, so invisible and gone views are never focus targets.
                if (((View)item).getVisibility() == 0)
                  visibleViews.add(item); 
              } 
              View target = null;
              if (!visibleViews.isEmpty()) {
                int[] location = new int[2];
                paramView.getLocationOnScreen(location);
                int left = location[0];
                // the selected card (rowViews at selectedRow) is measured at its expanded width
                int centerX = (paramView.equals(xk.bog(this.owner.selectedRow, this.owner.rowViews)) ? this.owner.dp(344) : paramView.getWidth()) / 2 + left;
                // pick the visible view whose horizontal center is closest to the focused one
                Iterator iterator = visibleViews.iterator();
                // next() cannot fail here because the list was checked non-empty; a single
                // candidate is chosen without measuring.
                View closest = (View)iterator.next();
                if (iterator.hasNext()) {
                  closest.getLocationOnScreen(location);
                  int closestDistance = Math.abs(closest.getWidth() / 2 + location[0] - centerX);
                  do {
                    View candidate = (View)iterator.next();
                    candidate.getLocationOnScreen(location);
                    int distance = Math.abs(candidate.getWidth() / 2 + location[0] - centerX);
                    // The strict comparison keeps the earlier view on a tie. Example: with the
                    // focused center at 200, candidates centered at 150 and 260 give distances 50
                    // and 60, so the first wins.
                    if (closestDistance > distance) {
                      closest = candidate;
                      closestDistance = distance;
                    } 
                  } while (iterator.hasNext());
                } 
                target = closest;
              } 
              if (target != null) {
                target.requestFocus();
                return bool3;
              } 
              // When no row view is visible, the view is shifted with offset 0 instead.
              this.owner.shiftView(paramView, 0);
              return bool3;
            } 
            case 21:
              if (this.index == 0) {
                AppHelpers2.requireNonNull(paramView);
                this.owner.shiftView(paramView, -1);
                return bool3;
              } 
              break;
            case 22:
              // Right shifts only at the index that yk.bol returns for sectionItems; elsewhere the
              // key falls through to default handling.
              if (this.index == yk.bol(this.owner.sectionItems)) {
                AppHelpers2.requireNonNull(paramView);
                this.owner.shiftView(paramView, 1);
                return bool3;
              } 
              break;
            default:
              break;
          }  
        return false;
      } 
      default:
        break;
    } 
    if (paramKeyEvent.getAction() == 0) {
      switch (paramInt) {
        case 19: {
          View view = this.owner.fallbackFocusView;
          if (view != null)
            view.requestFocus(); 
          return bool3;
        } 
        case 20:
          // Down with a positive focusRowIndex calls moveFocusDown; at 0 or below it calls
          // moveFocusUp.
          if (this.owner.focusRowIndex > 0) {
            this.owner.moveFocusDown();
            return bool3;
          } 
          this.owner.moveFocusUp();
          return bool3;
        case 21:
          if (this.index == 0) {
            AppHelpers2.requireNonNull(paramView);
            this.owner.shiftView(paramView, -1);
            return bool3;
          } 
          break;
        case 22:
          if (this.index == yk.bol((List) this.owner.pageItems)) {
            AppHelpers2.requireNonNull(paramView);
            this.owner.shiftView(paramView, 1);
            return bool3;
          } 
          break;
        default:
          break;
      } 
    } 
    return false;
  }
  
  public KeyNavigationListener(KidsHomeFragment paramKidsHomeFragment, int paramInt) {
    this.mode = 1;
    this.owner = paramKidsHomeFragment;
    this.index = paramInt;
  }
}
