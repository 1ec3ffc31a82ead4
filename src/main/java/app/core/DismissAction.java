/*
 * Forgets a dialog of the account panel once it is dismissed: kind 1 the account dialog, kind 0
 * the plans dialog, and only while the panel still holds that same dialog, so a newer one that
 * replaced it stays.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final AccountBillingPanel panel;
    public final TypedArrayHolder dialog;
    public final int kind;

    public DismissAction(AccountBillingPanel panel, TypedArrayHolder dialog, int kind) {
        this.panel = panel;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.kind == 1) {
            if (this.panel.accountDialog == this.dialog) {
                this.panel.accountDialog = null;
            }
        } else if (this.panel.planDialog == this.dialog) {
            this.panel.planDialog = null;
        }
    }
}
