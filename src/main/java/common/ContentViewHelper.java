/*
 * Prepares the home content view for D-pad use: it may take focus and keeps focus inside.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

public final class ContentViewHelper {
    private ContentViewHelper() {
    }

    public static void setup(View content) {
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        content.setFocusable(true);
    }
}
