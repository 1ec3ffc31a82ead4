/*
 * The base of the popups that show a menu as a list (one level, or a cascade of submenus).
 * measureItemWidth measures each item's row of an adapter and gives the widest, at most maxWidth.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements MenuView {
    /** The bounds the popup's enter and exit transitions grow from; null for none. */
    public Rect epicenterBounds;

    /** Adds a menu to show; a popup with one fixed menu ignores it. */
    public void addMenu(MenuBuilder menu) {
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract ListView getListView();

    public abstract boolean flagActionItems();

    public abstract boolean onSubMenuSelected(SubMenuBuilder subMenu);

    /** Refreshes the lists after the menu's items changed. */
    public abstract void updateAdapters();

    public abstract void setCallback(MenuCallback callback);

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public static int measureItemWidth(ListAdapter adapter, Context context, int maxWidth) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup parent = new FrameLayout(context);
        View itemView = null;
        int itemType = 0;
        int widest = 0;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            int type = adapter.getItemViewType(i);
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthSpec, heightSpec);
            int width = itemView.getMeasuredWidth();
            if (width >= maxWidth) {
                return maxWidth;
            }
            widest = Math.max(widest, width);
        }
        return widest;
    }
}
