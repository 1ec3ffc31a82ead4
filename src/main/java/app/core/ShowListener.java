/*
 * Once a consent dialog shows, gives its accept button the focus, so that the remote's centre key
 * answers it. kind tells the dialogs apart: 0 the assistant's AI consent, 1 the internet control.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int kind;

    public ShowListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button accept = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (accept != null) {
            accept.requestFocus();
        }
    }
}
