/*
 * Handler for a dialog button choice: every action dismisses the dialog first and then acts on the
 * host controller. Action 0 disables the account provider, 1 enables it, 2 resets it, and any
 * other value opens settings. execute always returns the unit value.
 */
package app.core;

import android.app.Dialog;

public final class DialogButtonAction implements Task3 {
    public final int action;
    public final Dialog dialog;
    public final AccountSearchController host;

    public DialogButtonAction(Dialog dialog, AccountSearchController accountSearchController, int i) {
        this.action = i;
        this.dialog = dialog;
        this.host = accountSearchController;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                this.host.accountProvider.showAccountDialog(false);
                break;
            case 1:
                this.dialog.dismiss();
                this.host.accountProvider.showAccountDialog(true);
                break;
            case 2:
                this.dialog.dismiss();
                this.host.accountProvider.showBillingDialog();
                break;
            default:
                this.dialog.dismiss();
                this.host.openSettings();
                break;
        }
        return Unit.instance;
    }
}
