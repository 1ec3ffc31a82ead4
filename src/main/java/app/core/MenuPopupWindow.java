/*
 * The popup list of a menu. itemCallback hears when the pointer enters or leaves an item,
 * parentPopup is the menu popup that owns it, overlapAnchor lets it cover its anchor and
 * alwaysVisible keeps it shown when the anchor scrolls away. setClipToScreenMethod is the
 * platform's hidden PopupWindow.setClipToScreenEnabled, looked up once, or null where it is
 * missing.
 */
package app.core;

import android.content.Context;
import android.widget.PopupWindow;
import java.lang.reflect.Method;

public final class MenuPopupWindow extends PopupParams {
    public static final Method setClipToScreenMethod;

    static {
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setClipToScreenEnabled", boolean.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        setClipToScreenMethod = method;
    }

    public MenuItemHoverListener itemCallback;
    public Object parentPopup;
    public boolean overlapAnchor;
    public boolean alwaysVisible;

    public MenuPopupWindow(Context context, int defStyleAttr) {
        super(context, defStyleAttr);
    }

    @Override
    public final void show() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            this.window.setOverlapAnchor(this.overlapAnchor);
        }
        super.show();
    }
}
