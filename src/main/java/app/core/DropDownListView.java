/*
 * The list a popup shows its items in. hijackFocus is set when the popup is not modal: the list
 * then shows its selection even while it does not hold focus.
 */
package app.core;

import android.content.Context;
import android.widget.ListView;

public final class DropDownListView extends ListView {
    public final boolean hijackFocus;

    public DropDownListView(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    @Override
    public boolean hasWindowFocus() {
        return this.hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return this.hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return this.hijackFocus || super.hasFocus();
    }
}
