/*
 * Follows focus across a home screen's window. Kind 2 (main home screen) updates the hint bubble
 * for the newly focused view. Kind 4 (spotlight and sidebar screen) opens the sidebar while focus
 * is inside it and closes it otherwise, and scrolls the rows to keep a focused row in view.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;
    public final Object target;

    public GlobalFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (this.kind == 2) {
            ((HomeFragment) this.target).showFocusHint(newFocus);
            return;
        }
        SpotlightFragment fragment = (SpotlightFragment) this.target;
        if (newFocus == null) {
            return;
        }
        View panel = fragment.sidebarPanel;
        boolean inPanel = panel != null && isInside(panel, newFocus);
        fragment.setExpanded(inPanel, true);
        if (!inPanel) {
            fragment.scrollToView(newFocus, true);
        }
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
