/*
 * The root of the sidebar layout: the rows, the dim layer and the sidebar panel. D-pad LEFT from
 * the rows with nothing further left to focus goes to the sidebar, to the entry focusBest picks.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class SidebarRootLayout extends FrameLayout {
    public final SpotlightFragment fragment;
    public final int kind;

    public SidebarRootLayout(Context context, SpotlightFragment fragment, int kind) {
        super(context);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            View focused = findFocus();
            View panel = fragment.sidebarPanel;
            if (focused != null && panel != null && !isInside(panel, focused) && focused.focusSearch(View.FOCUS_LEFT) == null) {
                fragment.focusBest();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private static boolean isInside(View container, View view) {
        for (Object current = view; current instanceof View; current = ((View) current).getParent()) {
            if (current == container) {
                return true;
            }
        }
        return false;
    }
}
