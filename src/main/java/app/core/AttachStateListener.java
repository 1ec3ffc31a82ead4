/*
 * Follows a menu popup's anchor (kind 0 for a cascading popup, any other for a standard one):
 * when the anchor leaves its window, the popup's layout listener is taken off the view tree, whose
 * observer is fetched again if the one kept has died, and this listener takes itself off.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final MenuPopupBase popup;

    public AttachStateListener(int kind, MenuPopupBase popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (kind == 0) {
            CascadingMenuPopup cascading = (CascadingMenuPopup) popup;
            cascading.treeObserver = removeLayoutListener(cascading.treeObserver, view, cascading.globalLayoutListener);
        } else {
            StandardMenuPopup standard = (StandardMenuPopup) popup;
            standard.treeObserver = removeLayoutListener(standard.treeObserver, view, standard.layoutListener);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    private static ViewTreeObserver removeLayoutListener(ViewTreeObserver observer, View view, GlobalLayoutListener listener) {
        if (observer == null) {
            return null;
        }
        if (!observer.isAlive()) {
            observer = view.getViewTreeObserver();
        }
        observer.removeGlobalOnLayoutListener(listener);
        return observer;
    }
}
