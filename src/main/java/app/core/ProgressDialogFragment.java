/*
 * Shows a full-screen dialog with a transparent window background, so only the inflated progress
 * layout is visible over the content beneath it.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import tss.t.tslauncher.tv.R;

public final class ProgressDialogFragment extends BaseDialogFragment {

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, and the null checks skip resizing
                // when no dialog or window exists yet.
                window.setLayout(-1, -1);
            }
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with no parent, so the window layout set in onStart decides its
        // size.
        return layoutInflater.inflate(R.layout.progress_dialog, null, false);
    }
}
