/*
 * Watches the layout of a menu popup's anchor (kind 0 for a cascading popup, any other for a
 * standard one): once the anchor has left the screen or is hidden, the showing popup is dismissed.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MenuPopupBase popup;
    public final int kind;

    public GlobalLayoutListener(MenuPopupBase popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (!popup.isShowing()) {
            return;
        }
        View anchor = kind == 0 ? ((CascadingMenuPopup) popup).attachedAnchor : ((StandardMenuPopup) popup).anchorView;
        if (anchor == null || !anchor.isShown()) {
            popup.dismiss();
        }
    }
}
