/*
 * The "later" button of the update dialog (kind 2): the dialog closes and the manager forgets it,
 * so the next check may show a new one for the offered update.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final UpdateManager manager;
    public final RequestResult info;

    public DialogClickAction(int kind, UpdateManager manager, RequestResult info) {
        this.kind = kind;
        this.manager = manager;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.manager.cache = null;
    }
}
