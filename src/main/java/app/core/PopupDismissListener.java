/*
 * Forwards a PopupWindow's dismiss event: to the MenuPopup that owns it by calling notifyDismissed,
 * or, for a studio rail's popup made for an anchor view, by giving the focus back to that anchor.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

  public final MenuPopup owner;
  public final View anchor;

  public PopupDismissListener(MenuPopup owner) {
    this.owner = owner;
    this.anchor = null;
  }

  public PopupDismissListener(View anchor) {
    this.owner = null;
    this.anchor = anchor;
  }

  @Override
  public final void onDismiss() {
    if (owner != null) {
      owner.notifyDismissed();
    } else if (anchor.isAttachedToWindow()) {
      anchor.requestFocus();
    }
  }
}
