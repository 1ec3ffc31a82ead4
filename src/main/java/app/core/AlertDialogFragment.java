/*
 * Returns the preset dialog when one is assigned. Otherwise it creates an empty AlertDialog from
 * the host context, caches it and returns it. Cancel events are forwarded to an optional listener.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends BaseDialogFragment1 {

    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog boh() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // showsDialog is cleared only on the path where no preset dialog exists, and the
            // AlertDialog is built just once.
            showsDialog = false;
            if (alertDialog == null) {
                Context ctx = hostContext();
                CommonUtils2.checkNotNull(ctx);
                alertDialog = new AlertDialog.Builder(ctx).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

}
