/*
 * The framework's accessibility properties of a view that DiffAdapterCallback reads and writes:
 * the label is the view's accessibility pane title, the flag whether the view is an accessibility
 * heading (a null flag clears it).
 */
package app.core;

import android.view.View;

public final class ViewProperties {
    private ViewProperties() {
    }

    public static void setLabel(View view, CharSequence label) {
        view.setAccessibilityPaneTitle(label);
    }

    public static CharSequence getLabel(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setFlag(View view, Boolean flag) {
        view.setAccessibilityHeading(flag != null && flag);
    }

    public static Boolean getFlag(View view) {
        return view.isAccessibilityHeading();
    }
}
