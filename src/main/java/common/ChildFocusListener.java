/*
 * Lets the browse container pass focus requests and changes on to its children unchanged.
 */
package common;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

public final class ChildFocusListener implements BrowseFrameLayout.OnChildFocusListener {
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return false;
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
    }
}
