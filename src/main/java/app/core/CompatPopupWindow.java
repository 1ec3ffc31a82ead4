/*
 * The window a popup list shows in: a platform PopupWindow styled from the popup's attributes.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class CompatPopupWindow extends PopupWindow {
    public CompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
