/*
 * Static helper forwarding the touch-modal flag to PopupWindow.setTouchModal.
 */
package app.core;

import android.widget.PopupWindow;

public abstract class PopupWindowUtil {
    public static void setTouchModal(PopupWindow popupWindow, boolean z) {
        popupWindow.setTouchModal(z);
    }
}
