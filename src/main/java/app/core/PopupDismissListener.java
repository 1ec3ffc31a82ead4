/*
 * Forwards a PopupWindow's dismiss event to the MenuPopup that owns it by calling notifyDismissed,
 * with no other work.
 */
package app.core;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

  public final MenuPopup owner;

  public PopupDismissListener(MenuPopup owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss() {
    owner.notifyDismissed();
  }
}
