/*
 * Runs one of two label updates on the UI: mode 0 defers to DockHomeFragment.showTooltip, and
 * any other mode moves the label so it is centered over the anchor while the anchor has focus.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class ViewTask2 implements Runnable {
    public final View anchorView;
    public final DockHomeFragment owner;
    public final TextView label;
    public final int mode;

    public ViewTask2(View view, TextView textView, DockHomeFragment owner, int mode) {
        this.mode = mode;
        this.anchorView = view;
        this.label = textView;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DockHomeFragment.showTooltip(this.anchorView, this.label, this.owner);
                break;
            default:
                // Center the label horizontally over the focused anchor view.
                View anchorView = this.anchorView;
                // An unfocused anchor leaves the label where it is.
                if (anchorView.isFocused()) {
                    TextView label = (TextView) this.label;
                    // Zero specs are UNSPECIFIED, so getMeasuredWidth gives the label's natural
                    // width even before layout.
                    label.measure(0, 0);
                    int[] anchorPosition = new int[2];
                    anchorView.getLocationInWindow(anchorPosition);
                    int[] rootPosition = new int[2];
                    View rootView = this.owner.rootLayout;
                    // The throw after throwUninitialized makes sure execution never goes on with a
                    // null root.
                    if (rootView == null) {
                        AppHelpers2.throwUninitialized("root");
                        throw null;
                    }
                    rootView.getLocationInWindow(rootPosition);
                    // Both positions are window coordinates, so subtracting the root's x gives x
                    // inside the root; e.g. anchor at 300, root at 100, width 80 gives 240, and a
                    // 60-wide label goes to 210.
                    int anchorCenter = (anchorPosition[0] - rootPosition[0]) + (anchorView.getWidth() / 2);
                    label.setX(anchorCenter - (label.getMeasuredWidth() / 2));
                    break;
                }
                break;
        }
    }
}
