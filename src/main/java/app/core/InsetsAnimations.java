/*
 * Ends a window-insets animation for a view tree: the insets target of the view and of every view
 * below it stops following the animation, its view settling at its new place with no offset left.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsAnimations {
    private InsetsAnimations() {
    }

    public static void dispatchEnd(View view) {
        InsetsTarget target = InsetsCompat.getTarget(view);
        if (target != null) {
            target.offsetY = 0;
            target.view.setTranslationY(0.0f);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchEnd(group.getChildAt(i));
            }
        }
    }
}
