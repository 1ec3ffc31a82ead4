/*
 * Focus on the kids home's cards. Kind 0, a mode card, expands its row. Kind 1, a carousel app
 * card, becomes the focused card and shows its app in the detail area.
 */
package app.core;

import android.view.View;

public final class HomeFocusChangeListener implements View.OnFocusChangeListener {
    public final KidsHomeFragment fragment;
    public final int index;
    public final Object item;
    public final int kind;

    public HomeFocusChangeListener(KidsHomeFragment fragment, int index, Object item, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (kind == 0) {
            fragment.selectRow(index, true);
        } else {
            fragment.focusIndex = index;
            fragment.animateOutItem((AppInfo3) item, true);
        }
    }
}
