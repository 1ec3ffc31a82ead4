/*
 * Cancelling the update dialog with back (kind 1): the manager forgets the dialog, so the next
 * check may show a new one for the offered update.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogCancelAction implements DialogInterface.OnCancelListener {
    public final int kind;
    public final UpdateManager manager;
    public final RequestResult info;

    public DialogCancelAction(int kind, UpdateManager manager, RequestResult info) {
        this.kind = kind;
        this.manager = manager;
        this.info = info;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.manager.cache = null;
    }
}
