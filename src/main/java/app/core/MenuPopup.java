/*
 * Shows a menu as a popup anchored to a view. The popup is made on first use: a cascading one,
 * where submenus open beside their parent, on screens at least as wide as the cascading-menu
 * minimum, else a standard one. tryShow shows it at the anchor; showPopup shows it at offsets
 * from the anchor. When the popup is dismissed it is dropped, so the next show makes a new one,
 * and onDismissListener is told.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import tss.t.tslauncher.tv.R;

public final class MenuPopup {
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public boolean forceShowIcon;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public int dropDownGravity = Gravity.START;
    public MenuCallback presenterCallback;
    public MenuPopupBase popup;
    public PopupWindow.OnDismissListener onDismissListener;
    private final PopupDismissListener internalDismissListener = new PopupDismissListener(this);

    public MenuPopup(Context context, MenuBuilder menu, View anchorView, boolean forceShowIcon, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.forceShowIcon = forceShowIcon;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public MenuPopupBase getPopup() {
        if (popup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            int minCascadingWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            MenuPopupBase made;
            if (Math.min(size.x, size.y) >= minCascadingWidth) {
                made = new CascadingMenuPopup(context, anchorView, popupStyleAttr, false);
                made.addMenu(menu);
            } else {
                made = new StandardMenuPopup(context, menu, anchorView, popupStyleAttr, false);
            }
            made.setOnDismissListener(internalDismissListener);
            made.setAnchorView(anchorView);
            made.setCallback(presenterCallback);
            made.setForceShowIcon(forceShowIcon);
            made.setGravity(dropDownGravity);
            popup = made;
        }
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Shows the popup at its anchor; false when there is no anchor to show it at. */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }
        if (anchorView == null) {
            return false;
        }
        showPopup(0, 0, false, false);
        return true;
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopupBase shown = getPopup();
        shown.setShowTitle(showTitle);
        if (useOffsets) {
            // A right-aligned popup is measured from the anchor's right edge.
            int gravity = Gravity.getAbsoluteGravity(dropDownGravity, anchorView.getLayoutDirection());
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                xOffset -= anchorView.getWidth();
            }
            shown.setHorizontalOffset(xOffset);
            shown.setVerticalOffset(yOffset);
        }
        shown.show();
    }

    /** The popup was dismissed: it is dropped and the dismiss listener is told. */
    public void notifyDismissed() {
        popup = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
