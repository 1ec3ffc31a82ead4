/*
 * A list shown in a popup window below an anchor view. The fields set how it shows: the anchor,
 * the gravity against it, the width (the anchor's when 0), the offsets (the vertical one counts
 * only once set), the bounds the enter and exit transitions grow from, and whether it is modal
 * (takes focus and closes on outside touches). show makes the list on first use, puts the
 * adapter's items in it and shows or moves the window; dismiss closes it.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class PopupParams {
    public final Context context;
    public final CompatPopupWindow window;
    public final Rect tempRect = new Rect();
    public DropDownListView listView;
    public ListAdapter adapter;
    public View anchorView;
    public int dropDownGravity;
    public int dropDownWidth;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean hasVerticalOffset;
    public boolean hasHorizontalOffset;
    public Rect epicenterBounds;
    public boolean modal;
    public Object itemClickListener;

    public PopupParams(Context context, int defStyleAttr) {
        this.context = context;
        this.window = new CompatPopupWindow(context, null, defStyleAttr, 0);
        this.window.setInputMethodMode(1);
    }

    public final void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }
    }

    public void show() {
        if (this.listView == null) {
            DropDownListView list = new DropDownListView(this.context, !this.modal);
            list.setAdapter(this.adapter);
            if (this.itemClickListener instanceof AdapterView.OnItemClickListener) {
                list.setOnItemClickListener((AdapterView.OnItemClickListener) this.itemClickListener);
            }
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.listView = list;
            this.window.setContentView(list);
        }
        int width = this.dropDownWidth > 0 ? this.dropDownWidth : this.anchorView.getWidth();
        int verticalOffset = this.hasVerticalOffset ? this.verticalOffset : 0;
        this.window.setWidth(width);
        this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setOutsideTouchable(!this.modal);
        if (this.modal) {
            this.window.setFocusable(true);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            this.window.setEpicenterBounds(this.epicenterBounds);
        }
        if (this.window.isShowing()) {
            this.window.update(this.anchorView, this.horizontalOffset, verticalOffset, width, -1);
        } else {
            this.window.showAsDropDown(this.anchorView, this.horizontalOffset, verticalOffset, this.dropDownGravity);
        }
    }

    public final void dismiss() {
        this.window.dismiss();
        this.window.setContentView(null);
        this.listView = null;
    }
}
