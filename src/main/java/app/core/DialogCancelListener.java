/*
 * Passes a cancel event to the fragment's onCancel using the fragment's own dialog field, not the
 * reporting interface; nothing happens when that field is null.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final BaseDialogFragment fragment;

    public DialogCancelListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface iface) {
        BaseDialogFragment f = this.fragment;
        Dialog dialog = f.dialog;
        if (dialog != null) {
            f.onCancel(dialog);
        }
    }
}
