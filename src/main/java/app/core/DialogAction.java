/*
 * Moves between the account panel's two dialogs: built panel first, it closes the plans dialog
 * and opens the account dialog with sign-in started; built dialog first, it closes the account
 * dialog and opens the plans.
 */
package app.core;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;

public final class DialogAction implements Function0<kotlin.Unit> {
    public final AccountBillingPanel panel;
    public final TypedArrayHolder dialog;
    public final boolean toSignIn;

    public DialogAction(AccountBillingPanel panel, TypedArrayHolder plansDialog) {
        this.panel = panel;
        this.dialog = plansDialog;
        this.toSignIn = true;
    }

    public DialogAction(TypedArrayHolder accountDialog, AccountBillingPanel panel) {
        this.panel = panel;
        this.dialog = accountDialog;
        this.toSignIn = false;
    }

    @Override
    public final kotlin.Unit invoke() {
        Dialog shown = this.dialog != null ? this.dialog.dialog : null;
        if (shown != null) {
            shown.dismiss();
        }
        if (this.toSignIn) {
            this.panel.showAccountDialog(true);
        } else {
            this.panel.showBillingDialog();
        }
        return kotlin.Unit.INSTANCE;
    }
}
